package com.ixrorex.rw.crewsplits.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the typed crew splits objects, for EcoreUtil.create and a host's new children. Data
 * values such as Time are converted by EFactoryImpl through their String constructor.
 */
public class CrewSplitsFactoryImpl extends EFactoryImpl {
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "CrewSplitsRoot":
			return new CrewSplitsRootImpl();
		case "RaceSplits":
			return new RaceSplitsImpl();
		case "RacingCrewSplits":
			return new RacingCrewSplitsImpl();
		case "MilestoneResultSet":
			return new MilestoneResultSetImpl();
		case "CapturedSplit":
			return new CapturedSplitImpl();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
}
