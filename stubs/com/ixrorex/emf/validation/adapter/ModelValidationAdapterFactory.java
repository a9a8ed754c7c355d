/*
 * Stand-in for the maker's validation service (com.ixrorex.emf.validation.adapter), which no
 * registry serves: the adapter factory a host composes into its root adapter factory, adapting
 * model objects to IModelValidationAdapter. EMF's Diagnostician does the validation.
 */
package com.ixrorex.emf.validation.adapter;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.jface.resource.ImageDescriptor;

public class ModelValidationAdapterFactory extends AdapterFactoryImpl {
	private static final ImageDescriptor ERROR_OVERLAY = ImageDescriptor.createFromURL(
			ImageDescriptor.class.getResource("/org/eclipse/jface/fieldassist/images/error_ovr.png"));

	private static class ModelValidationAdapter extends AdapterImpl implements IModelValidationAdapter {
		@Override
		public boolean isAdapterForType(Object type) {
			return type == IModelValidationAdapter.class;
		}

		public Object getOverlayImageDescriptor() {
			Diagnostic diagnostic = Diagnostician.INSTANCE.validate((EObject) getTarget());
			return diagnostic.getSeverity() == Diagnostic.ERROR ? ERROR_OVERLAY : null;
		}
	}

	@Override
	public boolean isFactoryForType(Object type) {
		return type == IModelValidationAdapter.class || type instanceof EPackage;
	}

	@Override
	protected Adapter createAdapter(Notifier target) {
		return target instanceof EObject ? new ModelValidationAdapter() : null;
	}
}
