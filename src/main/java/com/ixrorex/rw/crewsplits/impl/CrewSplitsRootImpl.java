/*
 * Implements CrewSplitsRoot reflectively: its one feature, the raceSplits containment list, lives
 * in MinimalEObjectImpl's dynamic settings because eStaticFeatureCount reports no Java fields.
 */
package com.ixrorex.rw.crewsplits.impl;

import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.CrewSplitsRoot;
import com.ixrorex.rw.crewsplits.RaceSplits;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Keeps its features reflectively: EMF stores, notifies and contains them.
 */
public class CrewSplitsRootImpl extends MinimalEObjectImpl.Container implements CrewSplitsRoot {
	protected CrewSplitsRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CrewSplitsPackage.Literals.CREW_SPLITS_ROOT;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	public EList<RaceSplits> getRaceSplits() {
		// Returns the live list that EMF keeps for the feature, so adding to it changes the model
		// and notifies; a RaceSplits added here leaves any previous container.
		return (EList<RaceSplits>) eGet(CrewSplitsPackage.Literals.CREW_SPLITS_ROOT__RACE_SPLITS, true);
	}
}
