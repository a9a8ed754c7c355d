/*
 * Checks the init wizards that a parent's presentation provider offers for a new child at each
 * containment level. Filling the fields and finishing sets the child's values and adds it, and
 * preset references survive. Unreadable or missing required values keep Finish disabled, lookups
 * refuse wrong types and foreign domains, and an extender can replace and add pages. Each test
 * drives a real, non-blocking wizard dialog through the fixture's Host, addressing fields by their
 * index on the first page with labels skipped.
 */
package com.ixrorex.rw.crewsplits;

import static com.ixrorex.rw.crewsplits.CrewSplitsPackage.Literals.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixrorex.emf.editoradapter.wizard.descriptor.IInitWizardProvider;
import com.ixrorex.emf.editoradapter.wizard.descriptor.InitWizardDescriptor;
import com.ixrorex.emf.editoradapter.wizards.EObjectCustomizerWizard;
import com.ixrorex.emf.editoradapter.wizards.IWizardExtender;
import com.ixrorex.rw.crewsplits.CrewSplitsFixture.Host;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.RegattaPackage;
import com.ixrorex.utils.datetime.castor.Time;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.junit.Test;

public class InitWizardsTest {
	private static final RegattaPackage REGATTA = RegattaPackage.eINSTANCE;

	/**
	 * JUnit makes a new instance for each test, so the fixture, the regatta objects and the chain
	 * built in the constructor are fresh each time.
	 */
	private final CrewSplitsFixture fixture = new CrewSplitsFixture();
	/**
	 * Named regatta objects that the wizards' combos are expected to list. set matches an item by
	 * the end of its label, so "Heat 2" picks heat2 and not heat1.
	 */
	private final EObject heat1 = fixture.regatta(REGATTA.getRace(), "Heat 1");
	private final EObject heat2 = fixture.regatta(REGATTA.getRace(), "Heat 2");
	private final EObject crewA = fixture.regatta(REGATTA.getRacingCrew(), "Crew A");
	private final EObject milestone = fixture.regatta(REGATTA.getTimingMilestone(), "500 m");
	private final EObject split = fixture.regatta(REGATTA.getSplitResult(), "Split 1");
	private final RaceSplits raceSplits = CrewSplitsFixture.create(RACE_SPLITS);
	private final RacingCrewSplits racingCrewSplits = CrewSplitsFixture.create(RACING_CREW_SPLITS);
	private final MilestoneResultSet milestoneResultSet = CrewSplitsFixture.create(MILESTONE_RESULT_SET);

	/** Parent, containment reference, and the name of the wizard's misc page, for each wizard. */
	private final Object[][] wizards = {
			{ fixture.root, CREW_SPLITS_ROOT__RACE_SPLITS, "RaceSplitsMiscWizardPage" },
			{ raceSplits, RACE_SPLITS__RACING_CREW_SPLITS, "RacingCrewSplitsMiscWizardPage" },
			{ racingCrewSplits, RACING_CREW_SPLITS__MILESTONE_RESULT_SET, "MilestoneResultSetMiscWizardPage" },
			{ milestoneResultSet, MILESTONE_RESULT_SET__CAPTURED_SPLIT, "CapturedSplitMiscWizardPage" } };

	/**
	 * Links one existing object per level so each can serve as a parent. New children therefore
	 * land at index 1, except the captured split, which is the first in its set.
	 */
	public InitWizardsTest() {
		fixture.root.getRaceSplits().add(raceSplits);
		raceSplits.getRacingCrewSplits().add(racingCrewSplits);
		racingCrewSplits.getMilestoneResultSet().add(milestoneResultSet);
	}

	@Test
	public void newRaceSplitsGetsTheChosenRace() {
		RaceSplits newRaceSplits = CrewSplitsFixture.create(RACE_SPLITS);
		assertTrue(fixture.open(fixture.root, CREW_SPLITS_ROOT__RACE_SPLITS, newRaceSplits).set(0, "Heat 2").finish());
		assertSame(newRaceSplits, fixture.root.getRaceSplits().get(1));
		assertSame(heat2, newRaceSplits.eGet(RACE_SPLITS__RACE));
	}

	@Test
	public void newRacingCrewSplitsGetsBowNumberAndCrew() {
		RacingCrewSplits newCrewSplits = CrewSplitsFixture.create(RACING_CREW_SPLITS);
		assertTrue(fixture.open(raceSplits, RACE_SPLITS__RACING_CREW_SPLITS, newCrewSplits).set(0, "7").set(1, "Crew A").finish());
		assertSame(newCrewSplits, raceSplits.getRacingCrewSplits().get(1));
		assertEquals(7, newCrewSplits.getBowNumber());
		assertSame(crewA, newCrewSplits.eGet(RACING_CREW_SPLITS__RACING_CREW));
		assertEquals("Racing Crew Splits 7", fixture.label(newCrewSplits));
	}

	@Test
	public void newMilestoneResultSetGetsAllTenValues() {
		MilestoneResultSet newSet = CrewSplitsFixture.create(MILESTONE_RESULT_SET);
		Host host = fixture.open(racingCrewSplits, RACING_CREW_SPLITS__MILESTONE_RESULT_SET, newSet);
		// The ten fields run in model order: milestone, comment, order, the three delta times, the
		// selected version and the three tolerances.
		host.set(0, "500 m").set(1, "heat 2").set(2, "3").set(3, "00:00:01.5").set(4, "00:00:02").set(5, "00:00:00.25");
		assertTrue(host.set(6, "SECOND_BACKUP").set(7, "0.5").set(8, "1.5").set(9, "2.5").finish());
		assertSame(newSet, racingCrewSplits.getMilestoneResultSet().get(1));
		assertSame(milestone, newSet.eGet(MILESTONE_RESULT_SET__TIMING_MILESTONE));
		assertEquals("heat 2", newSet.getComment());
		assertEquals(3, newSet.getOrder());
		// A fraction of a second is read as a decimal, so "00:00:01.5" equals 1.500 s and
		// "00:00:00.25" equals 0.250 s.
		assertEquals(new Time("00:00:01.500"), newSet.getPrimaryToFirstBackupDeltaTime());
		assertEquals(new Time("00:00:02"), newSet.getPrimaryToSecondBackupDeltaTime());
		assertEquals(new Time("00:00:00.250"), newSet.getFirstBackupToSecondBackupDeltaTime());
		assertEquals(CapturedResultsVersion.SECOND_BACKUP, newSet.getSelectedSplitResultVersion());
		assertEquals(0.5, newSet.getPrimaryTolerance(), 0);
		assertEquals(1.5, newSet.getFirstBackupTolerance(), 0);
		assertEquals(2.5, newSet.getSecondBackupTolerance(), 0);
	}

	@Test
	public void newCapturedSplitGetsSplitResultVersionAndStatus() {
		CapturedSplit newSplit = CrewSplitsFixture.create(CAPTURED_SPLIT);
		Host host = fixture.open(milestoneResultSet, MILESTONE_RESULT_SET__CAPTURED_SPLIT, newSplit);
		assertTrue(host.set(0, "Split 1").set(1, "FIRST_BACKUP").set(2, "CAPTURED").finish());
		assertSame(newSplit, milestoneResultSet.getCapturedSplit().get(0));
		assertSame(split, newSplit.eGet(CAPTURED_SPLIT__SPLIT_RESULT));
		assertEquals(CapturedResultsVersion.FIRST_BACKUP, newSplit.getVersion());
		assertEquals(SplitStatus.CAPTURED, newSplit.getStatus());
	}

	@Test
	public void wizardsStartFromTheReferencesTheNewObjectAlreadyHas() {
		RaceSplits newRaceSplits = CrewSplitsFixture.create(RACE_SPLITS);
		// A reference set before the wizard opens becomes the field's starting value, so Finish
		// succeeds without choosing it again.
		newRaceSplits.eSet(RACE_SPLITS__RACE, heat2);
		assertTrue(fixture.open(fixture.root, CREW_SPLITS_ROOT__RACE_SPLITS, newRaceSplits).finish());
		assertSame(heat2, newRaceSplits.eGet(RACE_SPLITS__RACE));

		RacingCrewSplits newCrewSplits = CrewSplitsFixture.create(RACING_CREW_SPLITS);
		newCrewSplits.eSet(RACING_CREW_SPLITS__RACING_CREW, crewA);
		assertTrue(fixture.open(raceSplits, RACE_SPLITS__RACING_CREW_SPLITS, newCrewSplits).finish());
		assertSame(crewA, newCrewSplits.eGet(RACING_CREW_SPLITS__RACING_CREW));

		MilestoneResultSet newSet = CrewSplitsFixture.create(MILESTONE_RESULT_SET);
		newSet.eSet(MILESTONE_RESULT_SET__TIMING_MILESTONE, milestone);
		Host host = fixture.open(racingCrewSplits, RACING_CREW_SPLITS__MILESTONE_RESULT_SET, newSet);
		// The milestone comes from the preset reference and only the comment and the three delta
		// times are filled, so order, version and tolerances may be left empty.
		assertTrue(host.set(1, "heat 2").set(3, "00:00:01").set(4, "00:00:02").set(5, "00:00:01").finish());
		assertSame(milestone, newSet.eGet(MILESTONE_RESULT_SET__TIMING_MILESTONE));

		CapturedSplit newSplit = CrewSplitsFixture.create(CAPTURED_SPLIT);
		newSplit.eSet(CAPTURED_SPLIT__SPLIT_RESULT, split);
		assertTrue(fixture.open(milestoneResultSet, MILESTONE_RESULT_SET__CAPTURED_SPLIT, newSplit).finish());
		assertSame(split, newSplit.eGet(CAPTURED_SPLIT__SPLIT_RESULT));
	}

	@Test
	public void missingOrUnreadableRequiredValuesKeepFinishOff() {
		Host host = fixture.open(fixture.root, CREW_SPLITS_ROOT__RACE_SPLITS, CrewSplitsFixture.create(RACE_SPLITS));
		// A required reference that is still unset shows its message as soon as the page opens.
		assertEquals("Must supply race", host.message());
		assertFalse(host.canFinish());
		// finish gives false and closes the dialog when the wizard does not finish, and nothing is
		// added.
		assertFalse(host.finish());

		host = fixture.open(raceSplits, RACE_SPLITS__RACING_CREW_SPLITS, CrewSplitsFixture.create(RACING_CREW_SPLITS));
		host.set(1, "Crew A");
		// An empty bow number is accepted, so choosing the crew alone allows Finish; only text
		// that is not a number brings up the bowNumber message.
		assertNull(host.message());
		assertTrue(host.canFinish());
		host.set(0, "seven");
		assertEquals("Must supply bowNumber", host.message());
		assertFalse(host.canFinish());
		// A dialog left unfinished is closed by hand before the next one opens.
		host.close();

		host = fixture.open(racingCrewSplits, RACING_CREW_SPLITS__MILESTONE_RESULT_SET, CrewSplitsFixture.create(MILESTONE_RESULT_SET));
		host.set(0, "500 m").set(1, "heat 2").set(3, "00:00:01").set(4, "00:00:02").set(5, "soon");
		// Text that cannot be read as a time blocks Finish just as a missing value would.
		assertEquals("Must supply firstBackupToSecondBackupDeltaTime", host.message());
		assertFalse(host.canFinish());
		host.close();
	}

	@Test
	public void lookupGivesNullForNoWizardOrWrongTypesAndRefusesOtherDomains() {
		IInitWizardProvider rootProvider = fixture.provider(fixture.root, IInitWizardProvider.class);
		// A provider gives a descriptor only for its own class's containment reference. The root
		// does not own the racing crew splits list, and captured splits are the parent in none of
		// the four references.
		assertNull(rootProvider.getInitWizardDescriptor(RACE_SPLITS__RACING_CREW_SPLITS));
		CapturedSplit capturedSplit = CrewSplitsFixture.create(CAPTURED_SPLIT);
		assertNull(fixture.provider(capturedSplit, IInitWizardProvider.class).getInitWizardDescriptor(MILESTONE_RESULT_SET__CAPTURED_SPLIT));

		// The proxy domain answers every call with null, so it offers no adapter factory and the
		// descriptor must refuse it with an IllegalArgumentException.
		EditingDomain otherDomain = (EditingDomain) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { EditingDomain.class }, (proxy, method, arguments) -> null);
		for (Object[] wizard : wizards) {
			EObject parent = (EObject) wizard[0];
			EReference reference = (EReference) wizard[1];
			InitWizardDescriptor descriptor = fixture.provider(parent, IInitWizardProvider.class).getInitWizardDescriptor(reference);
			EObject child = CrewSplitsFixture.create(reference.getEReferenceType());
			// A race is neither a valid child nor a valid parent here, so putting it in either
			// slot gives no wizard rather than an exception.
			assertNull(descriptor.getInitWizard(fixture.domain, heat1, parent));
			assertNull(descriptor.getInitWizard(fixture.domain, child, heat1));
			try {
				descriptor.getInitWizard(otherDomain, child, parent);
				fail("a domain without an adapter factory is refused");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void extenderReplacesTheMiscPageAddsPagesIsToldThemAndFinishes() {
		for (Object[] wizard : wizards) {
			EObject parent = (EObject) wizard[0];
			EReference reference = (EReference) wizard[1];
			EObject child = CrewSplitsFixture.create(reference.getEReferenceType());
			// Each row's wizard is built straight from the fixture without a dialog, so addPages
			// and performFinish are called by hand.
			EObjectCustomizerWizard customizer = fixture.initWizard(parent, reference, child);
			IWizardPage replacement = new EmptyPage("replacement");
			IWizardPage extra = new EmptyPage("extra");
			List<List<IWizardPage>> told = new ArrayList<List<IWizardPage>>();
			customizer.setWizardExtender(new IWizardExtender() {
				public IWizardPage getReplaceWizardPage(String pageName) {
					// Only the page named in the row, the wizard's misc page, is replaced; any
					// other name keeps the wizard's own page.
					return pageName.equals(wizard[2]) ? replacement : null;
				}

				public void getNewWizardPages(List<IWizardPage> wizardPages) {
					wizardPages.add(extra);
				}

				public void initWizardPages(List<IWizardPage> wizardPages) {
					told.add(new ArrayList<IWizardPage>(wizardPages));
				}
			});
			customizer.addPages();
			// The result holds exactly the replacement and the extra page, so the misc page is the
			// only page the wizard has of its own.
			assertEquals(Arrays.asList(replacement, extra), Arrays.asList(customizer.getPages()));
			// initWizardPages is called once, with the finished list in its final order.
			assertEquals(Arrays.asList(Arrays.asList(replacement, extra)), told);
			assertTrue(customizer.performFinish()); // the extender's pages are complete once the host lets Finish run
			fixture.add(parent, reference, child, customizer);
			// add puts the child into the parent's containment list, as a host does after Finish.
			assertSame(parent, child.eContainer());
		}
	}

	/**
	 * A page with no controls, enough to be placed and compared by identity.
	 */
	private static class EmptyPage extends WizardPage {
		EmptyPage(String pageName) {
			super(pageName);
		}

		public void createControl(Composite parent) {
		}
	}
}
