/*
 * Provides the editor-facing presentation for CapturedSplit objects: a label built from the
 * split's version, a validation overlay decorator, a menu descriptor, a deletion command
 * customizer, and filtering of model change notifications. The decorator and menu descriptor lists
 * are built on the first request and kept in inherited fields. Every later call returns those same
 * lists, whatever object is passed. Localized strings come from the editor plugin's resource
 * locator, and notifications reach the superclass only when their feature is not in the ignored
 * set.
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
import com.ixrorex.emf.validation.adapter.IModelValidationAdapter;
import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.presentation.CrewSplitsEditorPlugin;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jface.resource.ImageDescriptor;

public class CapturedSplitPresentationProvider extends
		PresentationProviderAdapter implements IDecoratorProvider, IMenuContributionsProvider,IRICommandCustomizerProvider,IInitWizardProvider{

	private static Logger logger = Logger.getLogger(CapturedSplitPresentationProvider.class);
	
	public CapturedSplitPresentationProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}



	@Override
	public List<DecoratorDescriptor> getDecoratorDescriptors(Object object) {
		// The list is built only once. After super.getDecoratorDescriptors runs, the inherited
		// decoratorDescriptors field must be non-null, because addValidationDecoratorDescriptor
		// adds to it without checking.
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
				// The overlay is looked up each time an object is rendered, by adapting that
				// object through the root adapter factory. When no IModelValidationAdapter is
				// attached, the result is null.
				IModelValidationAdapter adapter = (IModelValidationAdapter) getRootAdapterFactory().adapt(object, IModelValidationAdapter.class);
				return adapter == null ? null : (ImageDescriptor)adapter.getOverlayImageDescriptor();
			}
		};
		
		
		// This appends after the superclass's descriptors. Calling this method a second time
		// directly would add a second validation decorator.
		decoratorDescriptors.add(validationDecorator);

	}	
	
	
	
	public String getText(Object object) {
		// The object must be a CapturedSplit or the cast throws ClassCastException. With no
		// version, or a version whose toString is empty, the label is just the type string. With a
		// version that prints "V2", the label is the type string, a space, then "V2".
		CapturedSplit capturedSplit = (CapturedSplit)object;
		CapturedResultsVersion capturedResultsVersion = capturedSplit.getVersion();
		String label = capturedResultsVersion == null ? null : capturedResultsVersion.toString();
		return label == null || label.length() == 0 ?
			getString("_UI_CapturedSplit_type") :
			getString("_UI_CapturedSplit_type") + " " + label;
	}
	
	private IRICommandCustomizer riCommandCustomizer;
	
	public IRICommandCustomizer  getDeletionRICommandCustomizer(Object eObject){
		// One customizer is created on first use and then shared by every object this provider
		// serves.
		if(riCommandCustomizer == null){
			riCommandCustomizer = new DeletionRICommandCustomizer(adapterFactory);
		}
		return riCommandCustomizer;
	}
	

	public List<MenuContributionsDescriptor<?>> getMenuContributionsDescriptors(Object eObject){
		if(menuContributionsDescriptors == null){
			// This starts from the superclass list and appends one descriptor keyed "additions".
			// Because the list is cached, the append happens only once per provider.
			menuContributionsDescriptors = super.getMenuContributionsDescriptors(eObject);
			
			final MenuContributionsDescriptor<CapturedSplit> theMenuContribution= new MenuContributionsDescriptor<CapturedSplit>("additions"){
			
				
				@Override
				public Object[] getSingleSelectionMenuContributions(CapturedSplit eObject) {
					return null;
				}

				public Object[] getMultiSelectionMenuContributions(List<CapturedSplit> eObjects) {
					return null;
				}
			};
			
			menuContributionsDescriptors.add(theMenuContribution);
			
			
		}
		return menuContributionsDescriptors;
	}	
	
	/**
	 * Ignores notifications for features 1 and 2 and passes all others on.
	 */
	public void notifyChanged(Notification notification) {
		// Feature IDs are resolved against CapturedSplit.class, so the ignored cases follow that
		// class's feature numbering.
		switch (notification.getFeatureID(CapturedSplit.class)) {
		case 1:
		case 2:
			return;
		default:
			super.notifyChanged(notification);
		}
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// getString calls, such as the one in getText, resolve their keys through this plugin
		// instance.
		return CrewSplitsEditorPlugin.INSTANCE;
	}




}
