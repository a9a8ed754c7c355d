/*
 * Implements RaceSplits reflectively: MinimalEObjectImpl keeps race and racingCrewSplits as
 * dynamic features, and the accessors only pass the Literals features to eGet and eSet.
 */
package com.ixrorex.rw.crewsplits.impl;

import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.rw.model.regatta.Race;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Keeps its features reflectively: EMF stores, notifies and contains them.
 */
public class RaceSplitsImpl extends MinimalEObjectImpl.Container implements RaceSplits {
	protected RaceSplitsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CrewSplitsPackage.Literals.RACE_SPLITS;
	}

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	public Race getRace() {
		// race is a single plain reference into the regatta model; with resolve set to true, eGet
		// resolves a proxy before the cast.
		return (Race) eGet(CrewSplitsPackage.Literals.RACE_SPLITS__RACE, true);
	}

	public void setRace(Race newRace) {
		eSet(CrewSplitsPackage.Literals.RACE_SPLITS__RACE, newRace);
	}

	@SuppressWarnings("unchecked")
	public EList<RacingCrewSplits> getRacingCrewSplits() {
		// Live containment list of RacingCrewSplits; adding to it or removing from it changes the
		// model and notifies like any EMF list.
		return (EList<RacingCrewSplits>) eGet(CrewSplitsPackage.Literals.RACE_SPLITS__RACING_CREW_SPLITS, true);
	}
}
