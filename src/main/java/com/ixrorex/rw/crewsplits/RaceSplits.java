package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.model.regatta.Race;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The splits of one race, one RacingCrewSplits per crew.
 */
public interface RaceSplits extends EObject {
	Race getRace();

	void setRace(Race race);

	EList<RacingCrewSplits> getRacingCrewSplits();
}
