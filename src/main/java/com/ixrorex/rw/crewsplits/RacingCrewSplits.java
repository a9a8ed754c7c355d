package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.model.regatta.RacingCrew;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The splits of one racing crew, one MilestoneResultSet per timing milestone.
 */
public interface RacingCrewSplits extends EObject {
	int getBowNumber();

	void setBowNumber(int bowNumber);

	RacingCrew getRacingCrew();

	void setRacingCrew(RacingCrew racingCrew);

	EList<MilestoneResultSet> getMilestoneResultSet();
}
