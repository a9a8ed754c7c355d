/*
 * Checks what the providers from the fixture's adapter factory show and pass on for each of the
 * five crew splits classes. It covers labels, the validation decorator, the trailing additions
 * menu group, the shared deletion customizer and which changes reach a provider's listeners. Most
 * objects are created free-standing, so each test attaches them to the containment chain itself
 * where it needs to.
 */
package com.ixrorex.rw.crewsplits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixrorex.emf.editoradapter.icondecoration.DecoratorDescriptor;
import com.ixrorex.emf.editoradapter.icondecoration.IDecoratorProvider;
import com.ixrorex.emf.editoradapter.menucontributions.IMenuContributionsProvider;
import com.ixrorex.emf.editoradapter.menucontributions.MenuContributionsDescriptor;
import com.ixrorex.emf.editoradapter.ri.deletion.DeletionRICommandCustomizer;
import com.ixrorex.emf.editoradapter.ri.deletion.IRICommandCustomizerProvider;
import com.ixrorex.rw.crewsplits.presentation.adapter.CrewSplitsPresentationProviderAdapterFactory;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.Race;
import com.ixrorex.rw.model.regatta.RegattaPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.junit.Test;

public class PresentationProvidersTest {
	private final CrewSplitsFixture fixture = new CrewSplitsFixture();
	private final RaceSplits raceSplits = CrewSplitsFixture.create(CrewSplitsPackage.Literals.RACE_SPLITS);
	private final RacingCrewSplits racingCrewSplits = CrewSplitsFixture.create(CrewSplitsPackage.Literals.RACING_CREW_SPLITS);
	private final MilestoneResultSet milestoneResultSet = CrewSplitsFixture.create(CrewSplitsPackage.Literals.MILESTONE_RESULT_SET);
	private final CapturedSplit capturedSplit = CrewSplitsFixture.create(CrewSplitsPackage.Literals.CAPTURED_SPLIT);
	/**
	 * The root comes from the fixture; the other four belong to no container until a test adds
	 * them.
	 */
	private final List<EObject> all = Arrays.asList(fixture.root, raceSplits, racingCrewSplits, milestoneResultSet, capturedSplit);

	@Test
	public void labelsShowTypeNameAndValue() {
		racingCrewSplits.setBowNumber(7);
		capturedSplit.setVersion(CapturedResultsVersion.FIRST_BACKUP);
		assertEquals("Crew Splits Root", fixture.label(fixture.root));
		assertEquals("Race Splits", fixture.label(raceSplits));
		assertEquals("Racing Crew Splits 7", fixture.label(racingCrewSplits));
		assertEquals("Milestone Result Set", fixture.label(milestoneResultSet));
		milestoneResultSet.setComment("");
		// An empty comment gives the same label as no comment, with no trailing space.
		assertEquals("Milestone Result Set", fixture.label(milestoneResultSet));
		milestoneResultSet.setComment("heat 2");
		assertEquals("Milestone Result Set heat 2", fixture.label(milestoneResultSet));
		assertEquals("Captured Split FIRST_BACKUP", fixture.label(capturedSplit));
	}

	@Test
	public void validationOverlayMarksObjectsMissingRequiredValues() {
		for (EObject eObject : all) {
			List<DecoratorDescriptor> decorators = fixture.provider(eObject, IDecoratorProvider.class).getDecoratorDescriptors(eObject);
			// The validation decorator is expected last, in quadrant 2; for these classes it is
			// also the only one.
			DecoratorDescriptor validation = decorators.get(decorators.size() - 1);
			assertEquals(2, validation.getQuadrant());
			// A second call returns the same list instance rather than a new one, and the list
			// does not grow.
			assertSame(decorators, fixture.provider(eObject, IDecoratorProvider.class).getDecoratorDescriptors(eObject));
			assertEquals(1, decorators.size());
		}
		// The root needs no values, so it gets no overlay; a race splits gets one until its race
		// is set.
		assertNull(overlay(fixture, fixture.root));
		assertNotNull(overlay(fixture, raceSplits));
		raceSplits.setRace(fixture.<Race>regatta(RegattaPackage.eINSTANCE.getRace(), "Heat 1"));
		assertNull(overlay(fixture, raceSplits));
		assertNotNull(overlay(fixture, racingCrewSplits));
		assertNotNull(overlay(fixture, milestoneResultSet));
		assertNotNull(overlay(fixture, capturedSplit));

		CrewSplitsPresentationProviderAdapterFactory withoutValidation = new CrewSplitsPresentationProviderAdapterFactory();
		// A bare factory, not composed into the fixture's editing domain, is asked directly.
		IDecoratorProvider provider = (IDecoratorProvider) withoutValidation.adapt(capturedSplit, IDecoratorProvider.class);
		// From this factory the captured split gets no overlay, even though its values are still
		// unset.
		assertNull(provider.getDecoratorDescriptors(capturedSplit).get(0).getOverlayImage(capturedSplit));
	}

	private static Object overlay(CrewSplitsFixture fixture, EObject eObject) {
		List<DecoratorDescriptor> decorators = fixture.provider(eObject, IDecoratorProvider.class).getDecoratorDescriptors(eObject);
		// The overlay of the last decorator, null when no marking is shown.
		return decorators.get(decorators.size() - 1).getOverlayImage(eObject);
	}

	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void menusEndWithAnAdditionsGroupThatContributesNothing() {
		for (EObject eObject : all) {
			List<MenuContributionsDescriptor<?>> menus = fixture.provider(eObject, IMenuContributionsProvider.class).getMenuContributionsDescriptors(eObject);
			MenuContributionsDescriptor additions = menus.get(menus.size() - 1);
			assertEquals("additions", additions.getMenuGroup());
			// The group only marks where additions go: it contributes nothing for one selected
			// object or for several.
			assertNull(additions.getSingleSelectionMenuContributions(eObject));
			assertNull(additions.getMultiSelectionMenuContributions(Arrays.asList(eObject, eObject)));
			// The list is kept, like the decorator list, and holds only this group.
			assertSame(menus, fixture.provider(eObject, IMenuContributionsProvider.class).getMenuContributionsDescriptors(eObject));
			assertEquals(1, menus.size());
		}
	}

	@Test
	public void eachProviderSharesOneDeletionCustomizer() {
		for (EObject eObject : all) {
			IRICommandCustomizerProvider provider = fixture.provider(eObject, IRICommandCustomizerProvider.class);
			assertTrue(provider.getDeletionRICommandCustomizer(eObject) instanceof DeletionRICommandCustomizer);
			// The customizer does not depend on the object asked about, even when that object is
			// null.
			assertSame(provider.getDeletionRICommandCustomizer(eObject), provider.getDeletionRICommandCustomizer(null));
		}
	}

	@Test
	public void providersPassOnChangesExceptTheDroppedFeatures() {
		// Adding a race splits to the root is not passed on, while adding to any of the lower
		// three lists is. Comment and version changes are heard; race, bow number, crew, order,
		// tolerance and split result changes are not.
		assertEquals(false, heard(fixture.root, () -> fixture.root.getRaceSplits().add(raceSplits)));
		assertEquals(false, heard(raceSplits, () -> raceSplits.setRace(fixture.regatta(RegattaPackage.eINSTANCE.getRace(), "Heat 1"))));
		assertEquals(true, heard(raceSplits, () -> raceSplits.getRacingCrewSplits().add(racingCrewSplits)));
		assertEquals(false, heard(racingCrewSplits, () -> racingCrewSplits.setBowNumber(3)));
		assertEquals(false, heard(racingCrewSplits, () -> racingCrewSplits.setRacingCrew(fixture.regatta(RegattaPackage.eINSTANCE.getRacingCrew(), "Crew A"))));
		assertEquals(true, heard(racingCrewSplits, () -> racingCrewSplits.getMilestoneResultSet().add(milestoneResultSet)));
		assertEquals(true, heard(milestoneResultSet, () -> milestoneResultSet.setComment("heat 2")));
		assertEquals(false, heard(milestoneResultSet, () -> milestoneResultSet.setOrder(4)));
		assertEquals(false, heard(milestoneResultSet, () -> milestoneResultSet.setSecondBackupTolerance(0.5)));
		assertEquals(true, heard(milestoneResultSet, () -> milestoneResultSet.getCapturedSplit().add(capturedSplit)));
		assertEquals(true, heard(capturedSplit, () -> capturedSplit.setVersion(CapturedResultsVersion.SECOND_BACKUP)));
		assertEquals(false, heard(capturedSplit, () -> capturedSplit.setSplitResult(fixture.regatta(RegattaPackage.eINSTANCE.getSplitResult(), "500 m"))));
	}

	private boolean heard(EObject eObject, Runnable change) {
		// Asking for the label provider also attaches it to the object, which must happen before
		// the change runs, or nothing reaches the provider.
		IChangeNotifier provider = (IChangeNotifier) fixture.provider(eObject, IItemLabelProvider.class);
		List<Notification> heard = new ArrayList<Notification>();
		// The listener stays registered, and the provider is shared per class, so the check relies
		// on each change touching only the one object.
		provider.addListener(notification -> heard.add(notification));
		change.run();
		return !heard.isEmpty();
	}
}
