/*
 * Supplies the editor presentation for RacingCrewSplits objects: a label built from a localized
 * type name and the bow number, an icon overlay showing validation state, a deletion command
 * customizer, a menu contribution descriptor, and init wizards for new children. The decorator and
 * menu descriptor lists are built on the first request and then returned unchanged for every later
 * object. Init wizard lookup goes through a child switch keyed by containment reference. The
 * milestone-result-set reference yields a descriptor whose wizard is built only when parent and
 * child have the expected types, and any other reference yields null. Change notifications for two
 * feature IDs are dropped.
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
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.rw.crewsplits.presentation.CrewSplitsEditorPlugin;
import com.ixrorex.rw.crewsplits.util.CrewSplitsChildSwitch;
import com.ixrorex.rw.crewsplits.wizard.RacingCrewSplitsMilestoneResultSetInitWizard;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;

public class RacingCrewSplitsPresentationProvider extends PresentationProviderAdapter implements IDecoratorProvider, IMenuContributionsProvider, IRICommandCustomizerProvider, IInitWizardProvider{
	private static Logger logger=Logger.getLogger(RacingCrewSplitsPresentationProvider.class);
    	
	public RacingCrewSplitsPresentationProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}
	
	@Override
	public List<DecoratorDescriptor> getDecoratorDescriptors(Object forObject)
	{
		// The list is filled only once; later calls return the same list whatever forObject is
		// passed.
		if (this.decoratorDescriptors==null)
		{
		  super.getDecoratorDescriptors(forObject); //creates the arraylist object in decoratorDescriptors
		  // Appended after the superclass's descriptors, so the validation overlay comes last in
		  // list order.
		  addValidationDecoratorDescriptor(forObject);		
		}
		return decoratorDescriptors;		
	}
	
	public void addValidationDecoratorDescriptor(Object forObject)
	{
		// Add the displayer for validation errors
		DecoratorDescriptor decoratorDescriptor =
			new DecoratorDescriptor(2) {
				public ImageDescriptor getOverlayImage(Object object) {
					 // The overlay is looked up per object when requested, through the root
					 // adapter factory; with no validation adapter the result is null.
					 IModelValidationAdapter modelValidationProvider = (IModelValidationAdapter) getRootAdapterFactory().adapt(object, IModelValidationAdapter.class);
					 return modelValidationProvider == null ? null : (ImageDescriptor) modelValidationProvider.getOverlayImageDescriptor();
				}
			};
		decoratorDescriptors.add(decoratorDescriptor);	
	}

	/**
	 * This returns the label text for children of the specified object.
	 */
	public String getText(Object object) {
		RacingCrewSplits racingCrewSplits = (RacingCrewSplits)object;
		// Example: if the type key resolves to "Crew" and the bow number is 7, the label is "Crew
		// 7". A non-RacingCrewSplits argument fails the cast with ClassCastException.
		return getString("_UI_RacingCrewSplits_type")+" "+racingCrewSplits.getBowNumber();
	}

	private IRICommandCustomizer riCommandCustomizer;

	/**
	 * The container argument is not used; the customizer is created on the first call and shared
	 * by every later call.
	 */
	public IRICommandCustomizer getDeletionRICommandCustomizer(Object container) {
		if (riCommandCustomizer==null)  {
			riCommandCustomizer=new DeletionRICommandCustomizer(adapterFactory);	
	    }
		return riCommandCustomizer;
	}

	@Override
	public List<MenuContributionsDescriptor<?>> getMenuContributionsDescriptors(Object object){
		if (menuContributionsDescriptors==null) {
			// The superclass's list becomes this field and is extended once, so the "additions"
			// descriptor is added only on the first call.
			menuContributionsDescriptors=super.getMenuContributionsDescriptors(object);
		   	MenuContributionsDescriptor<RacingCrewSplits> additionsDescriptor=new MenuContributionsDescriptor<RacingCrewSplits>(
				"additions") {

				@Override
				public Object[] getSingleSelectionMenuContributions(
					RacingCrewSplits object) {
					// Both selection cases return null for the "additions" descriptor.
					return null;
				}

				@Override
				public Object[] getMultiSelectionMenuContributions(
						List<RacingCrewSplits> eObjects) {
					return null;
				}
			};
			menuContributionsDescriptors.add(additionsDescriptor);
		}
		return menuContributionsDescriptors;
	}

    /**
     * Maps a containment reference to the init wizard descriptor for that kind of child.
     */
    CrewSplitsChildSwitch<InitWizardDescriptor> childSwitch=new CrewSplitsChildSwitch<InitWizardDescriptor>() {

		public InitWizardDescriptor caseRacingCrewSplitsMilestoneResultSet(
				RacingCrewSplits parent, MilestoneResultSet milestoneResultSet) {
			return getRacingCrewSplitsMilestoneResultSetInitWizardDescriptor();
		}

		// Any reference other than the milestone result set gets null, meaning no init wizard.
		public InitWizardDescriptor defaultCase(EReference containmentReference) {
			return null;
		}
    };
	
	public InitWizardDescriptor getInitWizardDescriptor(
			EReference containmentReference) {
		return childSwitch.doSwitch(containmentReference);
	}

	protected InitWizardDescriptor getRacingCrewSplitsMilestoneResultSetInitWizardDescriptor()
	{
		// A new descriptor object is created on each call.
		return new InitWizardDescriptor() {
			public EObjectCustomizerWizard getInitWizard(
					EditingDomain editingDomain,
					EObject newMilestoneResultSet, Object parentContainer) {
				/*
				 *   Object might still be null when it comes in
				 */
				EObjectCustomizerWizard wizard=null;
				// instanceof also rejects null, so the wizard stays null when either argument is
				// missing or of another type.
				if (parentContainer instanceof RacingCrewSplits && newMilestoneResultSet instanceof MilestoneResultSet) {
					wizard= new RacingCrewSplitsMilestoneResultSetInitWizard(editingDomain,(MilestoneResultSet) newMilestoneResultSet, (RacingCrewSplits) parentContainer);
				}
				return wizard;
			}
		};
	}

	
    /**
     * Ignores changes to the features with IDs 0 and 1 and passes all other
     * notifications on to the superclass.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // The feature ID is resolved relative to RacingCrewSplits, so the case numbers refer to
        // that class's features.
        switch (notification.getFeatureID(RacingCrewSplits.class)) {
            case 0:
                return;
            case 1:
                return;
         default:
             super.notifyChanged(notification);
             return;
        }
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    public ResourceLocator getResourceLocator() {
        return CrewSplitsEditorPlugin.INSTANCE;
    }
}
