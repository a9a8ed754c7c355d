/*
 * Answers EMF edit's adapter lookups with one presentation provider per crew splits class, created
 * on first request and shared by every object of that class. createAdapter picks the provider by
 * the object's type. The adapt overrides key all of an object's lookups to one adapter and drop
 * any answer that does not implement the requested interface. Change notifications go to this
 * factory's listeners and then up to the composed parent.
 */
package com.ixrorex.rw.crewsplits.presentation.adapter;

import com.ixrorex.emf.editoradapter.icondecoration.IDecoratorProvider;
import com.ixrorex.emf.editoradapter.menucontributions.IMenuContributionsProvider;
import com.ixrorex.emf.editoradapter.ri.deletion.IRICommandCustomizerProvider;
import com.ixrorex.emf.editoradapter.wizard.descriptor.IInitWizardProvider;
import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.CrewSplitsRoot;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

/**
 * The plug-in's start: a host composes this factory into its root adapter factory, and it hands
 * out one shared presentation provider per crew splits class.
 */
public class CrewSplitsPresentationProviderAdapterFactory extends AdapterFactoryImpl implements ComposeableAdapterFactory, IChangeNotifier {
	protected ComposedAdapterFactory parentAdapterFactory;
	/**
	 * Holds the listeners for each change that reaches fireNotifyChanged.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();
	/**
	 * The interfaces a caller may ask for; isFactoryForType also accepts the package itself.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	/**
	 * Each provider stays null until an object of its class is first adapted, then serves all such
	 * objects.
	 */
	protected CrewSplitsRootPresentationProvider crewSplitsRootPresentationProvider;
	protected RaceSplitsPresentationProvider raceSplitsPresentationProvider;
	protected RacingCrewSplitsPresentationProvider racingCrewSplitsPresentationProvider;
	protected MilestoneResultSetPresentationProvider milestoneResultSetPresentationProvider;
	protected CapturedSplitPresentationProvider capturedSplitPresentationProvider;

	/**
	 * Every type listed here passes isFactoryForType, so adapt can answer each of them with the
	 * one shared provider.
	 */
	public CrewSplitsPresentationProviderAdapterFactory() {
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IDecoratorProvider.class);
		supportedTypes.add(IMenuContributionsProvider.class);
		supportedTypes.add(IRICommandCustomizerProvider.class);
		supportedTypes.add(IInitWizardProvider.class);
	}

	@Override
	protected Adapter createAdapter(Notifier target) {
		if (target instanceof CrewSplitsRoot) {
			if (crewSplitsRootPresentationProvider == null) {
				crewSplitsRootPresentationProvider = new CrewSplitsRootPresentationProvider(this);
			}
			return crewSplitsRootPresentationProvider;
		}
		if (target instanceof RaceSplits) {
			if (raceSplitsPresentationProvider == null) {
				raceSplitsPresentationProvider = new RaceSplitsPresentationProvider(this);
			}
			return raceSplitsPresentationProvider;
		}
		if (target instanceof RacingCrewSplits) {
			if (racingCrewSplitsPresentationProvider == null) {
				racingCrewSplitsPresentationProvider = new RacingCrewSplitsPresentationProvider(this);
			}
			return racingCrewSplitsPresentationProvider;
		}
		if (target instanceof MilestoneResultSet) {
			if (milestoneResultSetPresentationProvider == null) {
				milestoneResultSetPresentationProvider = new MilestoneResultSetPresentationProvider(this);
			}
			return milestoneResultSetPresentationProvider;
		}
		if (target instanceof CapturedSplit) {
			if (capturedSplitPresentationProvider == null) {
				capturedSplitPresentationProvider = new CapturedSplitPresentationProvider(this);
			}
			return capturedSplitPresentationProvider;
		}
		// Objects of any other class get no adapter from this factory.
		return null;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		return type == CrewSplitsPackage.eINSTANCE || supportedTypes.contains(type);
	}

	/**
	 * The providers are keyed by this factory, so one adapter of an object serves every type.
	 */
	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// A type that is not a Class, such as the package, takes the adapter as is. A Class
			// type must be implemented by the provider, so asking for an interface it lacks gives
			// null rather than an object of the wrong type.
			if (!(type instanceof Class<?>) || ((Class<?>) type).isInstance(adapter)) {
				return adapter;
			}
		}
		return null;
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Walks up the composed parents, so a nested factory reports the outermost one; with no
		// parent this factory is the root.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	public void fireNotifyChanged(Notification notification) {
		// Local listeners hear the change first, then the parent passes it to its own, so a host
		// listening on the composed factory hears it too.
		changeNotifier.fireNotifyChanged(notification);
		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}
}
