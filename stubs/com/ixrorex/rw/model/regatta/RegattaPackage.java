/*
 * Stand-in for the regatta model (com.ixrorex.rw.model.regatta), which no registry serves: its
 * EPackage, built in code, with a factory for its objects. Each class has a name attribute, and
 * its objects keep their values reflectively.
 */
package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class RegattaPackage extends EPackageImpl {
	public static final String eNS_URI = "http://www.ixrorex.com/rw/model/regatta";
	public static final RegattaPackage eINSTANCE = new RegattaPackage();

	private static class RaceImpl extends MinimalEObjectImpl.Container implements Race {
	}

	private static class RacingCrewImpl extends MinimalEObjectImpl.Container implements RacingCrew {
	}

	private static class SplitResultImpl extends MinimalEObjectImpl.Container implements SplitResult {
	}

	private static class TimingMilestoneImpl extends MinimalEObjectImpl.Container implements TimingMilestone {
	}

	private static class RegattaFactory extends EFactoryImpl {
		@Override
		public EObject create(EClass eClass) {
			InternalEObject eObject;
			switch (eClass.getName()) {
			case "Race":
				eObject = new RaceImpl();
				break;
			case "RacingCrew":
				eObject = new RacingCrewImpl();
				break;
			case "SplitResult":
				eObject = new SplitResultImpl();
				break;
			case "TimingMilestone":
				eObject = new TimingMilestoneImpl();
				break;
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
			eObject.eSetClass(eClass);
			return eObject;
		}
	}

	private RegattaPackage() {
		super(eNS_URI, new RegattaFactory());
		setName("regatta");
		setNsURI(eNS_URI);
		setNsPrefix("regatta");
		addClass(Race.class);
		addClass(RacingCrew.class);
		addClass(SplitResult.class);
		addClass(TimingMilestone.class);
		EEnum version = EcoreFactory.eINSTANCE.createEEnum();
		version.setName("CapturedResultsVersion");
		version.setInstanceClass(CapturedResultsVersion.class);
		for (CapturedResultsVersion literal : CapturedResultsVersion.values()) {
			addEEnumLiteral(version, literal);
		}
		getEClassifiers().add(version);
		freeze();
	}

	private void addClass(Class<?> instanceClass) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(instanceClass.getSimpleName());
		eClass.setInstanceClass(instanceClass);
		EAttribute name = EcoreFactory.eINSTANCE.createEAttribute();
		name.setName("name");
		name.setEType(EcorePackage.Literals.ESTRING);
		eClass.getEStructuralFeatures().add(name);
		getEClassifiers().add(eClass);
	}

	public EClass getRace() {
		return (EClass) getEClassifier("Race");
	}

	public EClass getRacingCrew() {
		return (EClass) getEClassifier("RacingCrew");
	}

	public EClass getSplitResult() {
		return (EClass) getEClassifier("SplitResult");
	}

	public EClass getTimingMilestone() {
		return (EClass) getEClassifier("TimingMilestone");
	}

	public EEnum getCapturedResultsVersion() {
		return (EEnum) getEClassifier("CapturedResultsVersion");
	}
}
