/*
 * Builds the crew splits metamodel at run time rather than loading it. init returns the package
 * already registered under eNS_URI, or else constructs one, fills it in createPackageContents and
 * freezes it. createPackageContents creates the five EClasses, the SplitStatus enum and the Time
 * data type. It then calls addFeature once per feature, and addFeature derives containment and
 * bounds from the feature's kind and type. The typed getters read features back by position, so
 * their hard-coded indexes must follow the addFeature order.
 */
package com.ixrorex.rw.crewsplits.impl;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.CrewSplitsRoot;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.rw.crewsplits.SplitStatus;
import com.ixrorex.rw.model.regatta.RegattaPackage;
import com.ixrorex.utils.datetime.castor.Time;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the crew splits Ecore model in code. The order in which each class's features are added
 * gives their feature IDs, which the presentation providers' notifyChanged filters rely on.
 */
public class CrewSplitsPackageImpl extends EPackageImpl implements CrewSplitsPackage {
	/**
	 * Assigned only in createPackageContents; the feature getters index into these classes, so
	 * those getters only work once it has run.
	 */
	private EClass crewSplitsRootEClass;
	private EClass raceSplitsEClass;
	private EClass racingCrewSplitsEClass;
	private EClass milestoneResultSetEClass;
	private EClass capturedSplitEClass;

	/**
	 * EPackageImpl's constructor taking a URI and a factory registers the new package in
	 * EPackage.Registry.INSTANCE under eNS_URI, which is how a later init call finds it;
	 * CrewSplitsFactoryImpl becomes the factory that EcoreUtil.create uses for these classes.
	 */
	private CrewSplitsPackageImpl() {
		super(eNS_URI, new CrewSplitsFactoryImpl());
	}

	/**
	 * Repeated calls return the registered package rather than a second copy; if the URI maps to
	 * something that is not a CrewSplitsPackage, a new package is built and registered in its
	 * place.
	 */
	public static CrewSplitsPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof CrewSplitsPackage) {
			return (CrewSplitsPackage) registered;
		}
		CrewSplitsPackageImpl thePackage = new CrewSplitsPackageImpl();
		thePackage.createPackageContents();
		// All contents must be in place before freeze, which marks the package as finished for
		// EMF's optimisations; no feature is added after this.
		thePackage.freeze();
		return thePackage;
	}

	/**
	 * Order matters in three ways. Each class is put into the package before any addFeature call,
	 * because addFeature's containment test asks whether the type's package is this one. Within
	 * each class, the addFeature order fixes the positions the getters index. SplitStatus and Time
	 * exist before the attributes that use them.
	 */
	private void createPackageContents() {
		setName(eNAME);
		setNsURI(eNS_URI);
		setNsPrefix(eNS_PREFIX);
		// Reading eINSTANCE initialises the regatta package if needed; its Race, RacingCrew,
		// TimingMilestone and SplitResult type the plain references, and its
		// CapturedResultsVersion types two attributes.
		RegattaPackage regatta = RegattaPackage.eINSTANCE;
		EEnum splitStatusEEnum = EcoreFactory.eINSTANCE.createEEnum();
		splitStatusEEnum.setName("SplitStatus");
		splitStatusEEnum.setInstanceClass(SplitStatus.class);
		// One literal for each SplitStatus constant, built from that constant's value, name and
		// literal; CAPTURED alone yields a single literal with value 0.
		for (SplitStatus status : SplitStatus.values()) {
			addEEnumLiteral(splitStatusEEnum, status);
		}
		EDataType timeEDataType = EcoreFactory.eINSTANCE.createEDataType();
		timeEDataType.setName("Time");
		timeEDataType.setInstanceClass(Time.class);

		crewSplitsRootEClass = createEClass(CrewSplitsRoot.class);
		raceSplitsEClass = createEClass(RaceSplits.class);
		racingCrewSplitsEClass = createEClass(RacingCrewSplits.class);
		milestoneResultSetEClass = createEClass(MilestoneResultSet.class);
		capturedSplitEClass = createEClass(CapturedSplit.class);
		// Classifier order in the package: the five classes, then SplitStatus, then Time.
		getEClassifiers().add(splitStatusEEnum);
		getEClassifiers().add(timeEDataType);

		addFeature(crewSplitsRootEClass, EcoreFactory.eINSTANCE.createEReference(), "raceSplits", raceSplitsEClass);

		// race's type comes from the regatta package, so it becomes a required single plain
		// reference (1..1) at position 0; racingCrewSplits becomes a 0..* containment at position
		// 1.
		addFeature(raceSplitsEClass, EcoreFactory.eINSTANCE.createEReference(), "race", regatta.getRace());
		addFeature(raceSplitsEClass, EcoreFactory.eINSTANCE.createEReference(), "racingCrewSplits", racingCrewSplitsEClass);

		// EINT's instance class int is primitive, so bowNumber stays 0..1.
		addFeature(racingCrewSplitsEClass, EcoreFactory.eINSTANCE.createEAttribute(), "bowNumber", EcorePackage.Literals.EINT);
		addFeature(racingCrewSplitsEClass, EcoreFactory.eINSTANCE.createEReference(), "racingCrew", regatta.getRacingCrew());
		addFeature(racingCrewSplitsEClass, EcoreFactory.eINSTANCE.createEReference(), "milestoneResultSet", milestoneResultSetEClass);

		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEReference(), "timingMilestone", regatta.getTimingMilestone());
		// comment is an EString, and String is not primitive, so it becomes required (1..1);
		// order, an EInt, stays optional.
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "comment", EcorePackage.Literals.ESTRING);
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "order", EcorePackage.Literals.EINT);
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "primaryToFirstBackupDeltaTime", timeEDataType);
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "primaryToSecondBackupDeltaTime", timeEDataType);
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "firstBackupToSecondBackupDeltaTime", timeEDataType);
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "selectedSplitResultVersion", regatta.getCapturedResultsVersion());
		// The three tolerances are EDouble, a primitive double, so none gets a lower bound;
		// capturedSplit between them is the only containment in this class and lands at position
		// 8.
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "primaryTolerance", EcorePackage.Literals.EDOUBLE);
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEReference(), "capturedSplit", capturedSplitEClass);
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "firstBackupTolerance", EcorePackage.Literals.EDOUBLE);
		addFeature(milestoneResultSetEClass, EcoreFactory.eINSTANCE.createEAttribute(), "secondBackupTolerance", EcorePackage.Literals.EDOUBLE);

		addFeature(capturedSplitEClass, EcoreFactory.eINSTANCE.createEAttribute(), "version", regatta.getCapturedResultsVersion());
		addFeature(capturedSplitEClass, EcoreFactory.eINSTANCE.createEReference(), "splitResult", regatta.getSplitResult());
		// SplitStatus is not primitive, so status is required; splitResult is a required single
		// reference to a regatta SplitResult.
		addFeature(capturedSplitEClass, EcoreFactory.eINSTANCE.createEAttribute(), "status", splitStatusEEnum);
	}

	/**
	 * Names each EClass after the interface's simple name and records the interface as its
	 * instance class; CrewSplitsFactoryImpl switches on these names. The class joins the package
	 * here, before any feature exists, so that addFeature sees it as local.
	 */
	private EClass createEClass(Class<?> instanceClass) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(instanceClass.getSimpleName());
		eClass.setInstanceClass(instanceClass);
		getEClassifiers().add(eClass);
		return eClass;
	}

	/**
	 * A reference to a class of this package is a containment of many children; any other
	 * reference is a required single one. Object-valued attributes are required, primitive ones
	 * are not.
	 */
	private void addFeature(EClass owner, EStructuralFeature feature, String name, EClassifier type) {
		feature.setName(name);
		feature.setEType(type);
		// The instanceof test comes first, so attributes never reach getEPackage; attributes and
		// references to other packages only get the primitive test. For example, racingCrew has a
		// regatta type, skips this branch and, since RacingCrew is not primitive, gets lower bound
		// 1.
		if (feature instanceof EReference && type.getEPackage() == this) {
			((EReference) feature).setContainment(true);
			feature.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
		} else if (!type.getInstanceClass().isPrimitive()) {
			feature.setLowerBound(1);
		}
		// Appending fixes the feature's position, and so the index used by the getters below.
		owner.getEStructuralFeatures().add(feature);
	}

	/**
	 * featureID here is the position in the class's own feature list; a position holding a
	 * reference throws ClassCastException, and a position past the end throws
	 * IndexOutOfBoundsException.
	 */
	private EAttribute attribute(EClass eClass, int featureID) {
		return (EAttribute) eClass.getEStructuralFeatures().get(featureID);
	}

	private EReference reference(EClass eClass, int featureID) {
		return (EReference) eClass.getEStructuralFeatures().get(featureID);
	}

	public EClass getCrewSplitsRoot() {
		return crewSplitsRootEClass;
	}

	/**
	 * Each index below is the feature's addFeature position in its class; CrewSplitsRoot has only
	 * raceSplits, so 0.
	 */
	public EReference getCrewSplitsRoot_RaceSplits() {
		return reference(crewSplitsRootEClass, 0);
	}

	public EClass getRaceSplits() {
		return raceSplitsEClass;
	}

	public EReference getRaceSplits_Race() {
		return reference(raceSplitsEClass, 0);
	}

	public EReference getRaceSplits_RacingCrewSplits() {
		return reference(raceSplitsEClass, 1);
	}

	public EClass getRacingCrewSplits() {
		return racingCrewSplitsEClass;
	}

	public EAttribute getRacingCrewSplits_BowNumber() {
		return attribute(racingCrewSplitsEClass, 0);
	}

	public EReference getRacingCrewSplits_RacingCrew() {
		return reference(racingCrewSplitsEClass, 1);
	}

	public EReference getRacingCrewSplits_MilestoneResultSet() {
		return reference(racingCrewSplitsEClass, 2);
	}

	public EClass getMilestoneResultSet() {
		return milestoneResultSetEClass;
	}

	public EReference getMilestoneResultSet_TimingMilestone() {
		return reference(milestoneResultSetEClass, 0);
	}

	public EAttribute getMilestoneResultSet_Comment() {
		return attribute(milestoneResultSetEClass, 1);
	}

	public EAttribute getMilestoneResultSet_Order() {
		return attribute(milestoneResultSetEClass, 2);
	}

	public EAttribute getMilestoneResultSet_PrimaryToFirstBackupDeltaTime() {
		return attribute(milestoneResultSetEClass, 3);
	}

	public EAttribute getMilestoneResultSet_PrimaryToSecondBackupDeltaTime() {
		return attribute(milestoneResultSetEClass, 4);
	}

	public EAttribute getMilestoneResultSet_FirstBackupToSecondBackupDeltaTime() {
		return attribute(milestoneResultSetEClass, 5);
	}

	public EAttribute getMilestoneResultSet_SelectedSplitResultVersion() {
		return attribute(milestoneResultSetEClass, 6);
	}

	public EAttribute getMilestoneResultSet_PrimaryTolerance() {
		return attribute(milestoneResultSetEClass, 7);
	}

	public EReference getMilestoneResultSet_CapturedSplit() {
		// capturedSplit is the ninth feature added to MilestoneResultSet, after timingMilestone,
		// comment, order, the three deltas, selectedSplitResultVersion and primaryTolerance, so
		// its index is 8.
		return reference(milestoneResultSetEClass, 8);
	}

	public EAttribute getMilestoneResultSet_FirstBackupTolerance() {
		return attribute(milestoneResultSetEClass, 9);
	}

	public EAttribute getMilestoneResultSet_SecondBackupTolerance() {
		return attribute(milestoneResultSetEClass, 10);
	}

	public EClass getCapturedSplit() {
		return capturedSplitEClass;
	}

	public EAttribute getCapturedSplit_Version() {
		return attribute(capturedSplitEClass, 0);
	}

	public EReference getCapturedSplit_SplitResult() {
		// splitResult is added second, after version, so its index is 1; status follows at 2.
		return reference(capturedSplitEClass, 1);
	}

	public EAttribute getCapturedSplit_Status() {
		return attribute(capturedSplitEClass, 2);
	}
}
