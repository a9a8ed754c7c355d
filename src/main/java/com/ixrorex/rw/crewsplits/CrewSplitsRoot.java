package com.ixrorex.rw.crewsplits;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The root of a crew splits model: the race splits of one regatta.
 */
public interface CrewSplitsRoot extends EObject {
	EList<RaceSplits> getRaceSplits();
}
