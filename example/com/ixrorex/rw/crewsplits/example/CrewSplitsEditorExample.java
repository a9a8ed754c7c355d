/*
 * Sets up an EMF editing domain over two in-memory resources and fills the regatta resource with
 * races, crews, milestones and split results. It then walks down the crew splits containment chain
 * from the root, one reference per level. At each level it asks the parent's IInitWizardProvider
 * adapter for a wizard and shows it in a dialog. On OK it adds the child and the wizard's settings
 * as one command, then prints the tree with labels and overlay marks. All adapters come from the
 * one composed factory, so label, initWizard and print all depend on its delegates.
 */
package com.ixrorex.rw.crewsplits.example;

import com.ixrorex.emf.editoradapter.icondecoration.DecoratorDescriptor;
import com.ixrorex.emf.editoradapter.icondecoration.IDecoratorProvider;
import com.ixrorex.emf.editoradapter.wizard.descriptor.IInitWizardProvider;
import com.ixrorex.emf.editoradapter.wizards.EObjectCustomizerWizard;
import com.ixrorex.emf.validation.adapter.ModelValidationAdapterFactory;
import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.CrewSplitsRoot;
import com.ixrorex.rw.crewsplits.presentation.adapter.CrewSplitsPresentationProviderAdapterFactory;
import com.ixrorex.rw.model.regatta.RegattaPackage;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Does the part of the regatta editor that hosts this plug-in: composes its adapter factory with
 * the validation service's and EMF's reflective one, then adds one new child a level down the
 * crew splits model through each init wizard, printing the tree after each.
 */
public class CrewSplitsEditorExample {
	public final ResourceSetImpl resourceSet = new ResourceSetImpl();
	public final Resource regatta = new ResourceImpl(URI.createURI("regatta"));
	/**
	 * Earlier factories in the array take precedence, so the crew splits presentation factory
	 * answers for the types it supports and the reflective factory, last, covers what the first
	 * two do not adapt.
	 */
	public final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(new AdapterFactory[] {
			new CrewSplitsPresentationProviderAdapterFactory(), new ModelValidationAdapterFactory(), new ReflectiveItemProviderAdapterFactory() });
	public final AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(adapterFactory, new BasicCommandStack(), resourceSet);
	/**
	 * Made through the package's factory, so it is a CrewSplitsRootImpl; it only joins a resource
	 * in the constructor.
	 */
	public final CrewSplitsRoot root = (CrewSplitsRoot) EcoreUtil.create(CrewSplitsPackage.Literals.CREW_SPLITS_ROOT);

	public CrewSplitsEditorExample() {
		Resource crewSplits = new ResourceImpl(URI.createURI("crewsplits"));
		resourceSet.getResources().add(regatta);
		resourceSet.getResources().add(crewSplits);
		crewSplits.getContents().add(root);
	}

	/** Adds a named object to the regatta resource. */
	@SuppressWarnings("unchecked")
	public <T extends EObject> T regatta(EClass eClass, String name) {
		// eClass must declare a feature called name; the unchecked cast to T is the caller's
		// promise that T fits eClass.
		EObject eObject = EcoreUtil.create(eClass);
		eObject.eSet(eClass.getEStructuralFeature("name"), name);
		regatta.getContents().add(eObject);
		return (T) eObject;
	}

	public String label(Object object) {
		// Uses whichever delegate of the composed factory supports IItemLabelProvider for this
		// object; the cast assumes one does.
		return ((IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class)).getText(object);
	}

	/** The parent's init wizard for a new child in the containment reference. */
	public EObjectCustomizerWizard initWizard(EObject parent, EReference reference, EObject child) {
		// The provider is the parent's adapter, and the descriptor is chosen by the containment
		// reference; the wizard gets the domain, the child not yet in the model, and the parent.
		IInitWizardProvider provider = (IInitWizardProvider) adapterFactory.adapt(parent, IInitWizardProvider.class);
		return provider.getInitWizardDescriptor(reference).getInitWizard(domain, child, parent);
	}

	/** After Finish: adds the child to its parent and sets the wizard's values, as one command. */
	public void add(EObject parent, EReference reference, EObject child, EObjectCustomizerWizard wizard) {
		CompoundCommand command = new CompoundCommand();
		// The add comes before the wizard's command so the child is in its parent first; wrapping
		// both in one CompoundCommand leaves a single stack entry, so one undo removes the child
		// and its settings together.
		command.append(AddCommand.create(domain, parent, reference, child));
		command.append(wizard.getCommand());
		domain.getCommandStack().execute(command);
	}

	/** Prints each object's label, marked where its validation decorator gives an overlay. */
	public void print(EObject eObject, String indent) {
		String mark = "";
		// Any descriptor with a non-null overlay sets the mark, and a later null keeps it: with
		// two decorators answering an image and then null, the line still ends in [error].
		for (DecoratorDescriptor decorator : ((IDecoratorProvider) adapterFactory.adapt(eObject, IDecoratorProvider.class)).getDecoratorDescriptors(eObject)) {
			mark = decorator.getOverlayImage(eObject) == null ? mark : "  [error]";
		}
		System.out.println(indent + label(eObject) + mark);
		// eContents holds containment children only, so regatta objects reached through plain
		// references are not printed.
		for (EObject child : eObject.eContents()) {
			print(child, indent + "  ");
		}
	}

	public static void main(String[] args) {
		Display display = Display.getDefault();
		CrewSplitsEditorExample host = new CrewSplitsEditorExample();
		RegattaPackage regatta = RegattaPackage.eINSTANCE;
		// These regatta objects are candidates for the crew splits' required plain references
		// race, racingCrew, timingMilestone and splitResult.
		for (String name : new String[] { "Heat 1", "Heat 2" }) {
			host.regatta(regatta.getRace(), name);
		}
		for (String name : new String[] { "Crew A", "Crew B" }) {
			host.regatta(regatta.getRacingCrew(), name);
		}
		for (String name : new String[] { "500 m", "1000 m" }) {
			host.regatta(regatta.getTimingMilestone(), name);
			host.regatta(regatta.getSplitResult(), name + " split");
		}
		host.print(host.root, "");
		EObject parent = host.root;
		// Each reference is owned by the class the previous one contains, so the chain runs root,
		// RaceSplits, RacingCrewSplits, MilestoneResultSet, CapturedSplit.
		for (EReference reference : new EReference[] { CrewSplitsPackage.Literals.CREW_SPLITS_ROOT__RACE_SPLITS,
				CrewSplitsPackage.Literals.RACE_SPLITS__RACING_CREW_SPLITS, CrewSplitsPackage.Literals.RACING_CREW_SPLITS__MILESTONE_RESULT_SET,
				CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__CAPTURED_SPLIT }) {
			EObject child = EcoreUtil.create(reference.getEReferenceType());
			EObjectCustomizerWizard wizard = host.initWizard(parent, reference, child);
			// Anything but OK, such as Cancel, drops this child and skips the deeper levels, since
			// each of them would need it as parent.
			if (new WizardDialog(new Shell(display), wizard).open() != Window.OK) {
				break;
			}
			host.add(parent, reference, child, wizard);
			host.print(host.root, "");
			parent = child;
		}
		display.dispose();
	}
}
