/*
 * Provides the editor-facing presentation for MilestoneResultSet objects: a label from the set's
 * comment, a validation overlay decorator, a menu descriptor, a deletion command customizer, init
 * wizard lookup for CapturedSplit children, and notification filtering. Decorator and menu
 * descriptor lists are created lazily and cached in inherited fields, so later calls return the
 * same lists. getInitWizardDescriptor routes a reference through childSwitch. Only the
 * CapturedSplit child reference yields a descriptor, and that descriptor creates a
 * MilestoneResultSetCapturedSplitInitWizard for a matching parent and child. Most feature
 * notifications are dropped, and only the remaining features reach the superclass.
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
import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.presentation.CrewSplitsEditorPlugin;
import com.ixrorex.rw.crewsplits.util.CrewSplitsChildSwitch;
import com.ixrorex.rw.crewsplits.wizard.MilestoneResultSetCapturedSplitInitWizard;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;

public class MilestoneResultSetPresentationProvider extends
		PresentationProviderAdapter implements IDecoratorProvider, IMenuContributionsProvider,IRICommandCustomizerProvider,IInitWizardProvider{

	private static Logger logger = Logger.getLogger(MilestoneResultSetPresentationProvider.class);
	
	public MilestoneResultSetPresentationProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}



	@Override
	public List<DecoratorDescriptor> getDecoratorDescriptors(Object object) {
		// The list is built only once. super.getDecoratorDescriptors is expected to initialize
		// decoratorDescriptors, which addValidationDecoratorDescriptor then adds to directly.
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
				// The overlay is chosen per rendered object by adapting it to
				// IModelValidationAdapter through the root adapter factory. A missing adapter
				// gives a null overlay.
				IModelValidationAdapter adapter = (IModelValidationAdapter) getRootAdapterFactory().adapt(object, IModelValidationAdapter.class);
				return adapter == null ? null : (ImageDescriptor)adapter.getOverlayImageDescriptor();
			}
		};
		
		
		// This adds after the superclass's descriptors. Invoking this method again would duplicate
		// the validation decorator.
		decoratorDescriptors.add(validationDecorator);

	}	
	
	
	
	public String getText(Object object) {
		// The object must be a MilestoneResultSet or the cast throws. A null or empty comment
		// gives only the type string. A comment such as "heat A" gives the type string, a space,
		// then "heat A".
		String label = ((MilestoneResultSet)object).getComment();
		return label == null || label.length() == 0 ?
			getString("_UI_MilestoneResultSet_type") :
			getString("_UI_MilestoneResultSet_type") + " " + label;
	}
	
	private IRICommandCustomizer riCommandCustomizer;
	
	public IRICommandCustomizer  getDeletionRICommandCustomizer(Object eObject){
		// A single customizer is created lazily and shared for all objects handled by this
		// provider.
		if(riCommandCustomizer == null){
			riCommandCustomizer = new DeletionRICommandCustomizer(adapterFactory);
		}
		return riCommandCustomizer;
	}
	

	public List<MenuContributionsDescriptor<?>> getMenuContributionsDescriptors(Object eObject){
		if(menuContributionsDescriptors == null){
			// This adds one "additions" descriptor to the superclass list. The block runs only
			// when the cached list is still null.
			menuContributionsDescriptors = super.getMenuContributionsDescriptors(eObject);
			
			final MenuContributionsDescriptor<MilestoneResultSet> theMenuContribution= new MenuContributionsDescriptor<MilestoneResultSet>("additions"){
			
				
				@Override
				public Object[] getSingleSelectionMenuContributions(MilestoneResultSet eObject) {
					return null;
				}

				public Object[] getMultiSelectionMenuContributions(List<MilestoneResultSet> eObjects) {
					return null;
				}
			};
			
			menuContributionsDescriptors.add(theMenuContribution);
			
			
		}
		return menuContributionsDescriptors;
	}	

	/**
	 * Maps a reference to its init wizard: only the MilestoneResultSet-to-CapturedSplit case has one,
	 * every other reference gets null.
	 */
	CrewSplitsChildSwitch<InitWizardDescriptor> childSwitch = new CrewSplitsChildSwitch<InitWizardDescriptor>(){
		@Override
		public InitWizardDescriptor caseMilestoneResultSetCapturedSplit(MilestoneResultSet milestoneResultSet, CapturedSplit oneChild) {
			// A new descriptor is returned on each matching call.
			return getMilestoneResultSetCapturedSplitInitWizardDescriptor();
		}

		@Override
		public InitWizardDescriptor defaultCase(EReference reference) {
			return null;
		}
	};

	public InitWizardDescriptor getInitWizardDescriptor(EReference reference){
		// The result is non-null only for the MilestoneResultSet-to-CapturedSplit reference. Every
		// other reference falls to defaultCase and yields null.
		return childSwitch.doSwitch(reference);
	}

	protected InitWizardDescriptor getMilestoneResultSetCapturedSplitInitWizardDescriptor(){
		  // Each getInitWizard call constructs a fresh wizard bound to the supplied editing
		  // domain, child split and parent set.
		  return new InitWizardDescriptor() {
	        public EObjectCustomizerWizard getInitWizard(EditingDomain domain, EObject object, Object parent) {
	        	  // Returns null unless the parent is a MilestoneResultSet and the object a
	        	  // CapturedSplit; null arguments fail these instanceof tests.
	        	  return parent instanceof MilestoneResultSet
	        			  		   && object instanceof CapturedSplit
	        			  			? new MilestoneResultSetCapturedSplitInitWizard(domain, (CapturedSplit)object,(MilestoneResultSet)parent)
	        			  		    :  null;
	        }
		};
	}
	
	/**
	 * Ignores notifications for the listed features and passes all others on.
	 */
	public void notifyChanged(Notification notification) {
		// IDs are resolved against MilestoneResultSet.class. Features 1 and 8, and any ID above
		// 11, are the only ones forwarded to super.notifyChanged; all listed cases return early.
		switch (notification.getFeatureID(MilestoneResultSet.class)) {
		case 0:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 9:
		case 10:
		case 11:
			return;
		default:
			super.notifyChanged(notification);
		}
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Keys used by getText, such as "_UI_MilestoneResultSet_type", are resolved through this
		// plugin instance.
		return CrewSplitsEditorPlugin.INSTANCE;
	}




}
