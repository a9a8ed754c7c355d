package com.ixrorex.rw.crewsplits.util;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.CrewSplitsRoot;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;

import org.eclipse.emf.ecore.EReference;

/**
 * Calls the case for a containment reference, named after its parent and child classes. It
 * switches on the reference alone, so the cases' parameters carry no objects. A case that gives
 * null, or a reference with no case, falls to defaultCase.
 */
public class CrewSplitsChildSwitch<T> {
	public T doSwitch(EReference containmentReference) {
		T result = null;
		if (containmentReference == CrewSplitsPackage.Literals.CREW_SPLITS_ROOT__RACE_SPLITS) {
			result = caseCrewSplitsRootRaceSplits(null, null);
		} else if (containmentReference == CrewSplitsPackage.Literals.RACE_SPLITS__RACING_CREW_SPLITS) {
			result = caseRaceSplitsRacingCrewSplits(null, null);
		} else if (containmentReference == CrewSplitsPackage.Literals.RACING_CREW_SPLITS__MILESTONE_RESULT_SET) {
			result = caseRacingCrewSplitsMilestoneResultSet(null, null);
		} else if (containmentReference == CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__CAPTURED_SPLIT) {
			result = caseMilestoneResultSetCapturedSplit(null, null);
		}
		return result == null ? defaultCase(containmentReference) : result;
	}

	public T caseCrewSplitsRootRaceSplits(CrewSplitsRoot crewSplitsRoot, RaceSplits raceSplits) {
		return null;
	}

	public T caseRaceSplitsRacingCrewSplits(RaceSplits raceSplits, RacingCrewSplits racingCrewSplits) {
		return null;
	}

	public T caseRacingCrewSplitsMilestoneResultSet(RacingCrewSplits racingCrewSplits, MilestoneResultSet milestoneResultSet) {
		return null;
	}

	public T caseMilestoneResultSetCapturedSplit(MilestoneResultSet milestoneResultSet, CapturedSplit capturedSplit) {
		return null;
	}

	public T defaultCase(EReference containmentReference) {
		return null;
	}
}
