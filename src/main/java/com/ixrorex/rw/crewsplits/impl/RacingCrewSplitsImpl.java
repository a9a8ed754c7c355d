/*
 * Holds one crew's splits for a race: a bow number, a reference to the racing crew and a list of
 * milestone result sets. Each accessor goes through EMF's reflective eGet and eSet, so the EMF
 * base class stores the values and sends the change notifications.
 */
package com.ixrorex.rw.crewsplits.impl;

import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.rw.model.regatta.RacingCrew;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Keeps its features reflectively: EMF stores, notifies and contains them.
 */
public class RacingCrewSplitsImpl extends MinimalEObjectImpl.Container implements RacingCrewSplits {
	protected RacingCrewSplitsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CrewSplitsPackage.Literals.RACING_CREW_SPLITS;
	}

	@Override
	protected int eStaticFeatureCount() {
		// Reporting zero static features sends every feature to EMF's dynamic storage, which is
		// why the accessors below use eGet and eSet.
		return 0;
	}

	public int getBowNumber() {
		return (Integer) eGet(CrewSplitsPackage.Literals.RACING_CREW_SPLITS__BOW_NUMBER, true);
	}

	public void setBowNumber(int newBowNumber) {
		eSet(CrewSplitsPackage.Literals.RACING_CREW_SPLITS__BOW_NUMBER, newBowNumber);
	}

	public RacingCrew getRacingCrew() {
		return (RacingCrew) eGet(CrewSplitsPackage.Literals.RACING_CREW_SPLITS__RACING_CREW, true);
	}

	public void setRacingCrew(RacingCrew newRacingCrew) {
		eSet(CrewSplitsPackage.Literals.RACING_CREW_SPLITS__RACING_CREW, newRacingCrew);
	}

	@SuppressWarnings("unchecked")
	public EList<MilestoneResultSet> getMilestoneResultSet() {
		// The live list is returned, so adding a set to it makes this object the set's container.
		return (EList<MilestoneResultSet>) eGet(CrewSplitsPackage.Literals.RACING_CREW_SPLITS__MILESTONE_RESULT_SET, true);
	}
}
