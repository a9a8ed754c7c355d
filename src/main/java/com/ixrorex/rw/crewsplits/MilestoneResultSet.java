/*
 * Typed view of one MilestoneResultSet, and every accessor is backed reflectively by
 * MilestoneResultSetImpl.
 */
package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.utils.datetime.castor.Time;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The splits captured at one timing milestone, with the deltas and tolerances between the primary
 * and the two backup versions.
 */
public interface MilestoneResultSet extends EObject {
	TimingMilestone getTimingMilestone();

	void setTimingMilestone(TimingMilestone timingMilestone);

	String getComment();

	void setComment(String comment);

	int getOrder();

	void setOrder(int order);

	/**
	 * The three delta times are Time-typed and so required in the model, unlike the double
	 * tolerances, which have no lower bound.
	 */
	Time getPrimaryToFirstBackupDeltaTime();

	void setPrimaryToFirstBackupDeltaTime(Time deltaTime);

	Time getPrimaryToSecondBackupDeltaTime();

	void setPrimaryToSecondBackupDeltaTime(Time deltaTime);

	Time getFirstBackupToSecondBackupDeltaTime();

	void setFirstBackupToSecondBackupDeltaTime(Time deltaTime);

	CapturedResultsVersion getSelectedSplitResultVersion();

	void setSelectedSplitResultVersion(CapturedResultsVersion version);

	double getPrimaryTolerance();

	void setPrimaryTolerance(double tolerance);

	/**
	 * Live containment list: adding a CapturedSplit here makes this set its container and takes it
	 * out of any previous one.
	 */
	EList<CapturedSplit> getCapturedSplit();

	double getFirstBackupTolerance();

	void setFirstBackupTolerance(double tolerance);

	double getSecondBackupTolerance();

	void setSecondBackupTolerance(double tolerance);
}
