/*
 * Implements MilestoneResultSet with each accessor forwarding to eGet or eSet on the matching
 * Literals feature. MinimalEObjectImpl stores the values, sends notifications and manages
 * containment of the captured splits. The primitive getters unbox the object that eGet returns,
 * and their setters box the argument. The getters rely on the feature's type supplying a default
 * while a value is unset.
 */
package com.ixrorex.rw.crewsplits.impl;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.utils.datetime.castor.Time;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Keeps its features reflectively: EMF stores, notifies and contains them.
 */
public class MilestoneResultSetImpl extends MinimalEObjectImpl.Container implements MilestoneResultSet {
	protected MilestoneResultSetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CrewSplitsPackage.Literals.MILESTONE_RESULT_SET;
	}

	/**
	 * With zero static features, all eleven features are dynamic and found by their position in
	 * the EClass.
	 */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public TimingMilestone getTimingMilestone() {
		// With resolve set to true, a proxy TimingMilestone is resolved before the cast.
		return (TimingMilestone) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__TIMING_MILESTONE, true);
	}

	public void setTimingMilestone(TimingMilestone newTimingMilestone) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__TIMING_MILESTONE, newTimingMilestone);
	}

	public String getComment() {
		// Unlike the int and double getters, this can return null, because String has no primitive
		// default.
		return (String) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__COMMENT, true);
	}

	public void setComment(String newComment) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__COMMENT, newComment);
	}

	public int getOrder() {
		// Unboxing is safe while unset because the EInt type's default is 0, so a new set reports
		// order 0.
		return (Integer) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__ORDER, true);
	}

	public void setOrder(int newOrder) {
		// The int is boxed to Integer for eSet, which stores it and notifies adapters when
		// delivery is on.
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__ORDER, newOrder);
	}

	public Time getPrimaryToFirstBackupDeltaTime() {
		// Returns null until set, although the model marks this attribute as required.
		return (Time) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TO_FIRST_BACKUP_DELTA_TIME, true);
	}

	public void setPrimaryToFirstBackupDeltaTime(Time newPrimaryToFirstBackupDeltaTime) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TO_FIRST_BACKUP_DELTA_TIME, newPrimaryToFirstBackupDeltaTime);
	}

	public Time getPrimaryToSecondBackupDeltaTime() {
		return (Time) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TO_SECOND_BACKUP_DELTA_TIME, true);
	}

	public void setPrimaryToSecondBackupDeltaTime(Time newPrimaryToSecondBackupDeltaTime) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TO_SECOND_BACKUP_DELTA_TIME, newPrimaryToSecondBackupDeltaTime);
	}

	public Time getFirstBackupToSecondBackupDeltaTime() {
		return (Time) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME, true);
	}

	public void setFirstBackupToSecondBackupDeltaTime(Time newFirstBackupToSecondBackupDeltaTime) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME, newFirstBackupToSecondBackupDeltaTime);
	}

	public CapturedResultsVersion getSelectedSplitResultVersion() {
		// This is an attribute, not a reference, though a regatta classifier types it; the cast
		// expects that classifier's instances to be CapturedResultsVersion values.
		return (CapturedResultsVersion) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__SELECTED_SPLIT_RESULT_VERSION, true);
	}

	public void setSelectedSplitResultVersion(CapturedResultsVersion newSelectedSplitResultVersion) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__SELECTED_SPLIT_RESULT_VERSION, newSelectedSplitResultVersion);
	}

	public double getPrimaryTolerance() {
		// Same unboxing as getOrder: while the value is unset, the EDouble default of 0.0 comes
		// back.
		return (Double) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TOLERANCE, true);
	}

	public void setPrimaryTolerance(double newPrimaryTolerance) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TOLERANCE, newPrimaryTolerance);
	}

	@SuppressWarnings("unchecked")
	public EList<CapturedSplit> getCapturedSplit() {
		// Many-valued containment: eGet returns the feature's live list, and adding a
		// CapturedSplit to it makes this set its container.
		return (EList<CapturedSplit>) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__CAPTURED_SPLIT, true);
	}

	public double getFirstBackupTolerance() {
		return (Double) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__FIRST_BACKUP_TOLERANCE, true);
	}

	public void setFirstBackupTolerance(double newFirstBackupTolerance) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__FIRST_BACKUP_TOLERANCE, newFirstBackupTolerance);
	}

	public double getSecondBackupTolerance() {
		return (Double) eGet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__SECOND_BACKUP_TOLERANCE, true);
	}

	public void setSecondBackupTolerance(double newSecondBackupTolerance) {
		eSet(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__SECOND_BACKUP_TOLERANCE, newSecondBackupTolerance);
	}
}
