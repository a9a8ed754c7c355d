/*
 * Declares the crew splits package's identity constants and one accessor for each class and
 * feature, with Literals exposing the same objects as constants. eINSTANCE is filled by
 * CrewSplitsPackageImpl.init() when this interface initializes. Each Literals constant is read
 * from eINSTANCE, so touching Literals builds or fetches the package first. The implementation
 * classes read Literals in eStaticClass and in every accessor, so each model object depends on
 * this chain.
 */
package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.crewsplits.impl.CrewSplitsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The crew splits model's package: its classes and their features. Feature IDs are the features'
 * positions in their class, in the order of the getters below.
 */
public interface CrewSplitsPackage extends EPackage {
	/**
	 * createPackageContents sets all three on the package; eNS_URI is also the key init uses to
	 * look the package up in the global registry.
	 */
	String eNAME = "crewsplits";
	String eNS_URI = "http://www.ixrorex.com/rw/crewsplits";
	String eNS_PREFIX = "crewsplits";

	/**
	 * Evaluated once, on interface initialization; every later read shares that one frozen
	 * package.
	 */
	CrewSplitsPackage eINSTANCE = CrewSplitsPackageImpl.init();

	EClass getCrewSplitsRoot();
	EReference getCrewSplitsRoot_RaceSplits();

	EClass getRaceSplits();
	EReference getRaceSplits_Race();
	EReference getRaceSplits_RacingCrewSplits();

	EClass getRacingCrewSplits();
	/**
	 * bowNumber is an int attribute with no lower bound, while racingCrew at position 1 is a
	 * required single reference to a regatta RacingCrew.
	 */
	EAttribute getRacingCrewSplits_BowNumber();
	EReference getRacingCrewSplits_RacingCrew();
	EReference getRacingCrewSplits_MilestoneResultSet();

	EClass getMilestoneResultSet();
	EReference getMilestoneResultSet_TimingMilestone();
	EAttribute getMilestoneResultSet_Comment();
	EAttribute getMilestoneResultSet_Order();
	EAttribute getMilestoneResultSet_PrimaryToFirstBackupDeltaTime();
	EAttribute getMilestoneResultSet_PrimaryToSecondBackupDeltaTime();
	EAttribute getMilestoneResultSet_FirstBackupToSecondBackupDeltaTime();
	EAttribute getMilestoneResultSet_SelectedSplitResultVersion();
	EAttribute getMilestoneResultSet_PrimaryTolerance();
	/**
	 * The position is hard-coded as 8 in CrewSplitsPackageImpl and matches the addFeature order
	 * there; moving a feature in createPackageContents without changing those indexes makes the
	 * getters return the wrong feature or fail their cast.
	 */
	EReference getMilestoneResultSet_CapturedSplit();
	EAttribute getMilestoneResultSet_FirstBackupTolerance();
	EAttribute getMilestoneResultSet_SecondBackupTolerance();

	EClass getCapturedSplit();
	EAttribute getCapturedSplit_Version();
	EReference getCapturedSplit_SplitResult();
	EAttribute getCapturedSplit_Status();

	/**
	 * Each constant is read once, when this nested interface initializes, and the implementation
	 * classes use these constants rather than calling the getters.
	 */
	interface Literals {
		EClass CREW_SPLITS_ROOT = eINSTANCE.getCrewSplitsRoot();
		EReference CREW_SPLITS_ROOT__RACE_SPLITS = eINSTANCE.getCrewSplitsRoot_RaceSplits();

		EClass RACE_SPLITS = eINSTANCE.getRaceSplits();
		EReference RACE_SPLITS__RACE = eINSTANCE.getRaceSplits_Race();
		EReference RACE_SPLITS__RACING_CREW_SPLITS = eINSTANCE.getRaceSplits_RacingCrewSplits();

		EClass RACING_CREW_SPLITS = eINSTANCE.getRacingCrewSplits();
		EAttribute RACING_CREW_SPLITS__BOW_NUMBER = eINSTANCE.getRacingCrewSplits_BowNumber();
		EReference RACING_CREW_SPLITS__RACING_CREW = eINSTANCE.getRacingCrewSplits_RacingCrew();
		EReference RACING_CREW_SPLITS__MILESTONE_RESULT_SET = eINSTANCE.getRacingCrewSplits_MilestoneResultSet();

		EClass MILESTONE_RESULT_SET = eINSTANCE.getMilestoneResultSet();
		EReference MILESTONE_RESULT_SET__TIMING_MILESTONE = eINSTANCE.getMilestoneResultSet_TimingMilestone();
		EAttribute MILESTONE_RESULT_SET__COMMENT = eINSTANCE.getMilestoneResultSet_Comment();
		EAttribute MILESTONE_RESULT_SET__ORDER = eINSTANCE.getMilestoneResultSet_Order();
		EAttribute MILESTONE_RESULT_SET__PRIMARY_TO_FIRST_BACKUP_DELTA_TIME = eINSTANCE.getMilestoneResultSet_PrimaryToFirstBackupDeltaTime();
		EAttribute MILESTONE_RESULT_SET__PRIMARY_TO_SECOND_BACKUP_DELTA_TIME = eINSTANCE.getMilestoneResultSet_PrimaryToSecondBackupDeltaTime();
		EAttribute MILESTONE_RESULT_SET__FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME = eINSTANCE.getMilestoneResultSet_FirstBackupToSecondBackupDeltaTime();
		EAttribute MILESTONE_RESULT_SET__SELECTED_SPLIT_RESULT_VERSION = eINSTANCE.getMilestoneResultSet_SelectedSplitResultVersion();
		EAttribute MILESTONE_RESULT_SET__PRIMARY_TOLERANCE = eINSTANCE.getMilestoneResultSet_PrimaryTolerance();
		EReference MILESTONE_RESULT_SET__CAPTURED_SPLIT = eINSTANCE.getMilestoneResultSet_CapturedSplit();
		EAttribute MILESTONE_RESULT_SET__FIRST_BACKUP_TOLERANCE = eINSTANCE.getMilestoneResultSet_FirstBackupTolerance();
		EAttribute MILESTONE_RESULT_SET__SECOND_BACKUP_TOLERANCE = eINSTANCE.getMilestoneResultSet_SecondBackupTolerance();

		EClass CAPTURED_SPLIT = eINSTANCE.getCapturedSplit();
		EAttribute CAPTURED_SPLIT__VERSION = eINSTANCE.getCapturedSplit_Version();
		EReference CAPTURED_SPLIT__SPLIT_RESULT = eINSTANCE.getCapturedSplit_SplitResult();
		EAttribute CAPTURED_SPLIT__STATUS = eINSTANCE.getCapturedSplit_Status();
	}
}
