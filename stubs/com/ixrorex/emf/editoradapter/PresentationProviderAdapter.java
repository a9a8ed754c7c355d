/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: the base of the presentation providers, on EMF's ItemProviderAdapter.
 */
package com.ixrorex.emf.editoradapter;

import com.ixrorex.emf.editoradapter.icondecoration.DecoratorDescriptor;
import com.ixrorex.emf.editoradapter.menucontributions.MenuContributionsDescriptor;
import com.ixrorex.emf.editoradapter.wizard.descriptor.InitWizardDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class PresentationProviderAdapter extends ItemProviderAdapter implements IEditingDomainItemProvider, IItemLabelProvider {
	protected List<DecoratorDescriptor> decoratorDescriptors;
	protected List<MenuContributionsDescriptor<?>> menuContributionsDescriptors;

	public PresentationProviderAdapter(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Creates the decorator list; subclasses add their own decorators to it.
	 */
	public List<DecoratorDescriptor> getDecoratorDescriptors(Object object) {
		decoratorDescriptors = new ArrayList<DecoratorDescriptor>();
		return decoratorDescriptors;
	}

	/**
	 * Gives a new, empty list of menu contributions for the subclass to fill and keep.
	 */
	public List<MenuContributionsDescriptor<?>> getMenuContributionsDescriptors(Object object) {
		return new ArrayList<MenuContributionsDescriptor<?>>();
	}

	/**
	 * No init wizard unless a subclass offers one.
	 */
	public InitWizardDescriptor getInitWizardDescriptor(EReference containmentReference) {
		return null;
	}

	/**
	 * Passes a change of an adapted object on to this provider's listeners and its factory.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		fireNotifyChanged(notification);
	}
}
