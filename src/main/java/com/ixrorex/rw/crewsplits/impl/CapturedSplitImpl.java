/*
 * Implements CapturedSplit with no fields of its own: each accessor passes the matching Literals
 * feature to eGet or eSet, and MinimalEObjectImpl keeps the values. eStaticClass ties instances to
 * the package's CapturedSplit EClass, which reading Literals builds if needed.
 */
package com.ixrorex.rw.crewsplits.impl;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.SplitStatus;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.SplitResult;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Keeps its features reflectively: EMF stores, notifies and contains them.
 */
public class CapturedSplitImpl extends MinimalEObjectImpl.Container implements CapturedSplit {
	protected CapturedSplitImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CrewSplitsPackage.Literals.CAPTURED_SPLIT;
	}

	/**
	 * Zero Java-field features means every feature is dynamic, kept in the object's settings and
	 * found by its position in the EClass.
	 */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public CapturedResultsVersion getVersion() {
		return (CapturedResultsVersion) eGet(CrewSplitsPackage.Literals.CAPTURED_SPLIT__VERSION, true);
	}

	public void setVersion(CapturedResultsVersion newVersion) {
		eSet(CrewSplitsPackage.Literals.CAPTURED_SPLIT__VERSION, newVersion);
	}

	public SplitResult getSplitResult() {
		return (SplitResult) eGet(CrewSplitsPackage.Literals.CAPTURED_SPLIT__SPLIT_RESULT, true);
	}

	public void setSplitResult(SplitResult newSplitResult) {
		eSet(CrewSplitsPackage.Literals.CAPTURED_SPLIT__SPLIT_RESULT, newSplitResult);
	}

	/**
	 * While unset, eGet yields the enum's default, its first literal, so a new CapturedSplit
	 * reports CAPTURED.
	 */
	public SplitStatus getStatus() {
		return (SplitStatus) eGet(CrewSplitsPackage.Literals.CAPTURED_SPLIT__STATUS, true);
	}

	public void setStatus(SplitStatus newStatus) {
		eSet(CrewSplitsPackage.Literals.CAPTURED_SPLIT__STATUS, newStatus);
	}
}
