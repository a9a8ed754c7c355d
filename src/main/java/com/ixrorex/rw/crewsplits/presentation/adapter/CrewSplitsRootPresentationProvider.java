/*
 * Provides the editor-facing presentation for the CrewSplitsRoot object: a fixed type label, a
 * validation overlay decorator, a menu descriptor, a deletion command customizer, init wizard
 * lookup and notification filtering. Decorator and menu descriptor lists are built on the first
 * request and cached in inherited fields. For init wizards, getInitWizardDescriptor passes the
 * containment reference to childSwitch. Only the RaceSplits child reference yields a descriptor.
 * That descriptor then builds a CrewSplitsRootRaceSplitsInitWizard from the editing domain, the
 * new child and its parent. Notifications are forwarded to the superclass unless their feature is
 * in the ignored set.
 */
package com.ixrorex.rw.crewsplits.presentation.adapter;

import com.ixrorex.emf.editoradapter.PresentationProviderAdapter;
import com.ixrorex.emf.editoradapter.icondecoration.DecoratorDescriptor;
import com.ixrorex.emf.editoradapter.icondecoration.IDecoratorProvider;
import com.ixrorex.emf.editoradapter.menucontributions.IMenuContributionsProvider;
import com.ixrorex.emf.editoradapter.menucontributions.MenuContributionsDescriptor;
import com.ixrorex.emf.editoradapter.ri.deletion.DeletionRICommandCustomizer;
import com.ixrorex.emf.editoradapter.ri.deletion.IRICommandCustomizer;
import com.ixrorex.emf.editoradapter.ri.deletion.IRICommandCustomizerProvider;
import com.ixrorex.emf.editoradapter.wizard.descriptor.IInitWizardProvider;
import com.ixrorex.emf.editoradapter.wizard.descriptor.InitWizardDescriptor;
import com.ixrorex.emf.editoradapter.wizards.EObjectCustomizerWizard;
import com.ixrorex.emf.validation.adapter.IModelValidationAdapter;
import com.ixrorex.rw.crewsplits.CrewSplitsRoot;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.presentation.CrewSplitsEditorPlugin;
import com.ixrorex.rw.crewsplits.util.CrewSplitsChildSwitch;
import com.ixrorex.rw.crewsplits.wizard.CrewSplitsRootRaceSplitsInitWizard;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;

public class CrewSplitsRootPresentationProvider extends
		PresentationProviderAdapter implements IDecoratorProvider, IMenuContributionsProvider,IRICommandCustomizerProvider,IInitWizardProvider{

	private static Logger logger = Logger.getLogger(CrewSplitsRootPresentationProvider.class);
	
	public CrewSplitsRootPresentationProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}



	@Override
	public List<DecoratorDescriptor> getDecoratorDescriptors(Object object) {
		// The list is built only once. super.getDecoratorDescriptors must leave
		// decoratorDescriptors non-null before the validation decorator is added to it.
		if(decoratorDescriptors == null){
			super.getDecoratorDescriptors(object);
			// add other object specific decorator
			addValidationDecoratorDescriptor(object);
		}
		return decoratorDescriptors;
	}

	
	
	public void addValidationDecoratorDescriptor(Object object){
		
		DecoratorDescriptor validationDecorator = new DecoratorDescriptor(2){
			@Override
			public ImageDescriptor getOverlayImage(Object object) {
				// The validation adapter is resolved per rendered object through the root adapter
				// factory. If no adapter is found, the overlay is null.
				IModelValidationAdapter adapter = (IModelValidationAdapter) getRootAdapterFactory().adapt(object, IModelValidationAdapter.class);
				return adapter == null ? null : (ImageDescriptor)adapter.getOverlayImageDescriptor();
			}
		};
		
		
		// This appends after the inherited descriptors. A second direct call would register a
		// duplicate validation decorator.
		decoratorDescriptors.add(validationDecorator);

	}	
	
	
	
	public String getText(Object object) {
		// The label is always the localized type name alone; no instance data is shown.
		return getString("_UI_CrewSplitsRoot_type");
	}
	
	private IRICommandCustomizer riCommandCustomizer;
	
	public IRICommandCustomizer  getDeletionRICommandCustomizer(Object eObject){
		// The customizer is created on first request and reused for every later call on this
		// provider.
		if(riCommandCustomizer == null){
			riCommandCustomizer = new DeletionRICommandCustomizer(adapterFactory);
		}
		return riCommandCustomizer;
	}
	

	public List<MenuContributionsDescriptor<?>> getMenuContributionsDescriptors(Object eObject){
		if(menuContributionsDescriptors == null){
			// This extends the superclass's list with one "additions" descriptor. The cache means
			// this block runs only on the first call.
			menuContributionsDescriptors = super.getMenuContributionsDescriptors(eObject);
			
			final MenuContributionsDescriptor<CrewSplitsRoot> theMenuContribution= new MenuContributionsDescriptor<CrewSplitsRoot>("additions"){
			
				
				@Override
				public Object[] getSingleSelectionMenuContributions(CrewSplitsRoot eObject) {
					return null;
				}

				public Object[] getMultiSelectionMenuContributions(List<CrewSplitsRoot> eObjects) {
					return null;
				}
			};
			
			menuContributionsDescriptors.add(theMenuContribution);
			
			
		}
		return menuContributionsDescriptors;
	}	

	/**
	 * Maps a reference to its init wizard: only the CrewSplitsRoot-to-RaceSplits case has one,
	 * every other reference gets null.
	 */
	CrewSplitsChildSwitch<InitWizardDescriptor> childSwitch = new CrewSplitsChildSwitch<InitWizardDescriptor>(){
		@Override
		public InitWizardDescriptor caseCrewSplitsRootRaceSplits(CrewSplitsRoot crewSplitsRoot, RaceSplits oneChild) {
			// Each match builds a new descriptor object rather than reusing one.
			return getCrewSplitsRootRaceSplitsInitWizardDescriptor();
		}

		@Override
		public InitWizardDescriptor defaultCase(EReference reference) {
			return null;
		}
	};

	public InitWizardDescriptor getInitWizardDescriptor(EReference reference){
		// For any reference other than the CrewSplitsRoot-to-RaceSplits child, this returns null
		// through defaultCase.
		return childSwitch.doSwitch(reference);
	}

	protected InitWizardDescriptor getCrewSplitsRootRaceSplitsInitWizardDescriptor(){
		  // The returned descriptor is stateless. Each getInitWizard call constructs a new wizard
		  // bound to the given domain, child and parent.
		  return new InitWizardDescriptor() {
	        public EObjectCustomizerWizard getInitWizard(EditingDomain domain, EObject object, Object parent) {
	        	  // Returns null unless the parent is a CrewSplitsRoot and the object a
	        	  // RaceSplits; null arguments fail these instanceof tests.
	        	  return parent instanceof CrewSplitsRoot
	        			  		   && object instanceof RaceSplits
	        			  			? new CrewSplitsRootRaceSplitsInitWizard(domain, (RaceSplits)object,(CrewSplitsRoot)parent)
	        			  		    :  null;
	        }
		};
	}
	
	/**
	 * Ignores notifications for feature 0 and passes all others on.
	 */
	public void notifyChanged(Notification notification) {
		// Feature IDs are taken relative to CrewSplitsRoot.class. Ignored changes return before
		// super.notifyChanged, so they are not passed on by this provider.
		switch (notification.getFeatureID(CrewSplitsRoot.class)) {
		case 0:
			return;
		default:
			super.notifyChanged(notification);
		}
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// The "_UI_CrewSplitsRoot_type" key used in getText is resolved through this plugin
		// instance.
		return CrewSplitsEditorPlugin.INSTANCE;
	}




}
