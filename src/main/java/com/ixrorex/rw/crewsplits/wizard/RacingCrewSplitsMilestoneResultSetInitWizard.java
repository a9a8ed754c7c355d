/*
 * Collects the attributes of a MilestoneResultSet on one wizard page, or on a page an extender
 * supplies in its place, and turns the collected values into one compound EMF command. The
 * constructor takes the editing domain, the object being edited and its parent, and fails unless
 * the domain can supply an adapter factory. addPages builds the inner page, whose constructor
 * binds one dialog field to each attribute of milestoneResultSet. Control then runs through
 * createControl, which lays out the fields, and init, which seeds them. Each edit goes through a
 * shared listener to handleFieldChanged, which rejects null, caches the value, writes it into the
 * object and stores a per-field status. performFinish checks the cached values, and getCommand
 * reads those same cached values into SetCommands.
 */
package com.ixrorex.rw.crewsplits.wizard;

import com.ixrorex.emf.editoradapter.wizards.EMFStatusWizardPage;
import com.ixrorex.emf.editoradapter.wizards.EObjectCustomizerWizard;
import com.ixrorex.emf.editoradapter.wizards.StatusInfo;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.DialogField;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.EcoreDialogField;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.LayoutUtil;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.Separator;
import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.rw.crewsplits.presentation.CrewSplitsEditorPlugin;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.TimingMilestone;
import com.ixrorex.utils.datetime.castor.Time;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The outer fields are shared with the inner page. milestoneResultSet is the object every dialog
 * field is bound to and is written on each accepted edit, adapterFactory is handed to the page's
 * superclass, and parentRacingCrewSplits together with the inherited mode drives the temporary
 * containment in createControl.
 */
public class RacingCrewSplitsMilestoneResultSetInitWizard extends EObjectCustomizerWizard {

  /**
   * Has one constant per edited attribute, in the order the page lays out its rows and getCommand
   * appends its SetCommands. Both switches in the page dispatch on it, so a new attribute needs a
   * constant and a case in each.
   */
  enum MilestoneResultSetMiscField {
    TIMING_MILESTONE, COMMENT, ORDER, PRIMARY_TO_FIRST_BACKUP_DELTA_TIME, PRIMARY_TO_SECOND_BACKUP_DELTA_TIME, FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME, SELECTED_SPLIT_RESULT_VERSION, PRIMARY_TOLERANCE, FIRST_BACKUP_TOLERANCE, SECOND_BACKUP_TOLERANCE
  }

  private Logger logger = Logger.getLogger(RacingCrewSplitsMilestoneResultSetInitWizard.class);
  protected EditingDomain editingDomain;
  /**
   * Taken from the editing domain in the constructor and passed to the page's superclass when
   * addPages builds the page, so it must be set before addPages runs.
   */
  protected AdapterFactory adapterFactory;
  /**
   * Null until addPages creates the page.
   */
  private MilestoneResultSetMiscWizardPage newMilestoneResultSetMiscPage;
  /**
   * The object being edited. The page binds its dialog fields to it and writes each accepted value
   * into it directly, before any command exists.
   */
  private MilestoneResultSet milestoneResultSet;
  protected RacingCrewSplits parentRacingCrewSplits;

  /**
   * Logs and throws IllegalArgumentException when the domain is not an
   * AdapterFactoryEditingDomain, because the page cannot be built without an adapter factory. The
   * two model fields are assigned first, so they are set even on that path, but no instance is
   * returned.
   */
  public RacingCrewSplitsMilestoneResultSetInitWizard(EditingDomain editingDomain,MilestoneResultSet milestoneResultSet, RacingCrewSplits parentRacingCrewSplits) {
    this.milestoneResultSet = milestoneResultSet;
    this.parentRacingCrewSplits = parentRacingCrewSplits;
    this.editingDomain = editingDomain;
    if(this.editingDomain instanceof AdapterFactoryEditingDomain){
      this.adapterFactory = ((AdapterFactoryEditingDomain)this.editingDomain).getAdapterFactory();
    } else {
      logger.error("Cannot find an adapter factory");
      throw new IllegalArgumentException("EditingDomain argument must be class AdapterFactoryEditing Domain");
    }
    // The locator's image result is cast to URL, and the banner becomes the default for any page
    // that sets no image of its own.
    URL url = (URL) getResourceLocator().getImage("full/wizban/newsuite_wiz");
    ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);
    setDefaultPageImageDescriptor(imageDescriptor);
    setWindowTitle("Create New MilestoneResultSet");
  }

  @Override
  public void addPages() {
    // The superclass's pages are added first, and the misc page or its replacement is added after
    // them.
    super.addPages();
    if(wizardExtender != null){
      // With an extender, the list first gets the misc page or its replacement and is then passed
      // to getNewWizardPages. Every page in the list is then added in list order and handed back
      // to the extender.
      List<IWizardPage> wizardPages = new ArrayList<>();
      IWizardPage page = wizardExtender.getReplaceWizardPage(MilestoneResultSetMiscWizardPage.PAGE_NAME);
      // When the extender supplies a replacement, newMilestoneResultSetMiscPage stays null, and
      // performFinish and getCommand leave the values to the extender's page.
      if(page != null){
        wizardPages.add(page);
      } else {
        newMilestoneResultSetMiscPage = new MilestoneResultSetMiscWizardPage("Misc fields for new milestoneResultSet");
        wizardPages.add(newMilestoneResultSetMiscPage);
      }
      super.getNewWizardPages(wizardPages);
      Iterator<IWizardPage> wizIt = wizardPages.iterator();
      while(wizIt.hasNext()){
        IWizardPage wizardPage = wizIt.next();
        super.addPage(wizardPage);
      }
      // Runs only after every page in the list has been added to the wizard, so the extender
      // receives the final list.
      wizardExtender.initWizardPages(wizardPages);
    } else {
      // Without an extender the misc page is always created, so performFinish and getCommand
      // always have a page to read.
      newMilestoneResultSetMiscPage = new MilestoneResultSetMiscWizardPage("Misc fields for new milestoneResultSet");
      super.addPage(newMilestoneResultSetMiscPage);
    }
  }

  protected void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
    // nothing to do here; the command is built in 'getCommand()'
  }

  /**
   * Finish is refused while any object-valued attribute is still null, unless an extender's page
   * replaced the misc page. Order and the three tolerances are primitives and always hold a value
   * (0 and 0.0 by default), so they are not checked. Nothing is applied here; the changes are
   * built by getCommand.
   */
  public boolean performFinish() {
    // sanity checks
    if(this.newMilestoneResultSetMiscPage != null && (this.newMilestoneResultSetMiscPage.getTimingMilestone() == null ||
        this.newMilestoneResultSetMiscPage.getComment() == null ||
        this.newMilestoneResultSetMiscPage.getPrimaryToFirstBackupDeltaTime() == null ||
        this.newMilestoneResultSetMiscPage.getPrimaryToSecondBackupDeltaTime() == null ||
        this.newMilestoneResultSetMiscPage.getFirstBackupToSecondBackupDeltaTime() == null ||
        this.newMilestoneResultSetMiscPage.getSelectedSplitResultVersion() == null)
    ){
      // Returning false leaves the wizard open. The checked values are the page's cached ones.
      // timingMilestone, comment and the three delta times start null and are assigned only in
      // handleFieldChanged, while the selected version starts as PRIMARY.
      return false;
    }
    return true;
  }

  @Override
  public boolean performCancel() {
    return super.performCancel();
  }

  /**
   * The wizard and its page both resolve images and strings through the editor plugin's locator.
   */
  public ResourceLocator getResourceLocator() {
    return CrewSplitsEditorPlugin.getPlugin();
  }

  public String getString(String key){
    return getResourceLocator().getString(key);
  }

  /**
   * Resolves the two argument keys first, then substitutes their localized texts into the pattern
   * for key as arguments 0 and 1. For example, a pattern "{0} of {1}" yields the first text, the
   * word "of", and then the second text.
   */
  protected String getString(String key, String firstKey, String secondKey){
    ResourceLocator resourceLocator = getResourceLocator();
    return resourceLocator.getString(key, new Object[]{resourceLocator.getString(firstKey), resourceLocator.getString(secondKey)});
  }

  /**
   * Builds one compound command with one SetCommand per attribute, in enum order, so the whole set
   * executes and undoes as a single step. Values come from the page's cached fields, not from
   * milestoneResultSet. The int and double values are boxed to Integer and Double when passed to
   * SetCommand. Without the misc page, replaced by the extender's, the command does nothing.
   */
  public Command getCommand(){
    // IdentityCommand executes and undoes without changing anything, so the returned command can
    // be run unconditionally.
    if(this.newMilestoneResultSetMiscPage == null){
      return IdentityCommand.INSTANCE;
    }
    // Commands are appended in MilestoneResultSetMiscField order, and undoing a CompoundCommand
    // runs its parts in reverse order.
    CompoundCommand cmd = new CompoundCommand();
    TimingMilestone timingMilestone = this.newMilestoneResultSetMiscPage.getTimingMilestone();
    // SetCommand.create asks the editing domain to build each command instead of constructing a
    // SetCommand directly.
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_TimingMilestone(), timingMilestone));
    String comment = this.newMilestoneResultSetMiscPage.getComment();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_Comment(), comment));
    int order = this.newMilestoneResultSetMiscPage.getOrder();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_Order(), order));
    Time primaryToFirstBackupDeltaTime = this.newMilestoneResultSetMiscPage.getPrimaryToFirstBackupDeltaTime();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_PrimaryToFirstBackupDeltaTime(), primaryToFirstBackupDeltaTime));
    Time primaryToSecondBackupDeltaTime = this.newMilestoneResultSetMiscPage.getPrimaryToSecondBackupDeltaTime();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_PrimaryToSecondBackupDeltaTime(), primaryToSecondBackupDeltaTime));
    Time firstBackupToSecondBackupDeltaTime = this.newMilestoneResultSetMiscPage.getFirstBackupToSecondBackupDeltaTime();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_FirstBackupToSecondBackupDeltaTime(), firstBackupToSecondBackupDeltaTime));
    CapturedResultsVersion selectedSplitResultVersion = this.newMilestoneResultSetMiscPage.getSelectedSplitResultVersion();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_SelectedSplitResultVersion(), selectedSplitResultVersion));
    double primaryTolerance = this.newMilestoneResultSetMiscPage.getPrimaryTolerance();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_PrimaryTolerance(), primaryTolerance));
    double firstBackupTolerance = this.newMilestoneResultSetMiscPage.getFirstBackupTolerance();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_FirstBackupTolerance(), firstBackupTolerance));
    double secondBackupTolerance = this.newMilestoneResultSetMiscPage.getSecondBackupTolerance();
    cmd.append(SetCommand.create(this.editingDomain, this.milestoneResultSet, CrewSplitsPackage.eINSTANCE.getMilestoneResultSet_SecondBackupTolerance(), secondBackupTolerance));
    return cmd;
  }

  /**
   * Returns the instance given to the constructor. The page may already have changed it through
   * its direct setter calls.
   */
  public MilestoneResultSet getMilestoneResultSet(){
    return this.milestoneResultSet;
  }

  /**
   * A non-static inner class that reads the outer milestoneResultSet, adapterFactory,
   * parentRacingCrewSplits and mode, so it can only be built from a wizard instance.
   */
  private class MilestoneResultSetMiscWizardPage extends EMFStatusWizardPage {

    /**
     * Shadows the outer logger, so messages from the page are logged under the page's class.
     */
    private Logger logger = Logger.getLogger(MilestoneResultSetMiscWizardPage.class);
    public static final String PAGE_NAME = "MilestoneResultSetMiscWizardPage";
    /**
     * Each attribute has three members: the status from the last change handled for it, the dialog
     * field bound to it on milestoneResultSet, and a cached value that handleFieldChanged updates
     * and the getters return.
     */
    protected IStatus timingMilestoneStatus;
    protected EcoreDialogField timingMilestoneDialogField;
    protected TimingMilestone timingMilestone;
    protected IStatus commentStatus;
    protected EcoreDialogField commentDialogField;
    /**
     * The *_EDEFAULT fields give the starting cached values and the values init compares the model
     * against.
     */
    protected String COMMENT_EDEFAULT = null;
    protected String comment = COMMENT_EDEFAULT;
    protected IStatus orderStatus;
    protected EcoreDialogField orderDialogField;
    protected int ORDER_EDEFAULT = 0;
    protected int order = ORDER_EDEFAULT;
    protected IStatus primaryToFirstBackupDeltaTimeStatus;
    protected EcoreDialogField primaryToFirstBackupDeltaTimeDialogField;
    protected Time PRIMARY_TO_FIRST_BACKUP_DELTA_TIME_EDEFAULT = null;
    protected Time primaryToFirstBackupDeltaTime = PRIMARY_TO_FIRST_BACKUP_DELTA_TIME_EDEFAULT;
    protected IStatus primaryToSecondBackupDeltaTimeStatus;
    protected EcoreDialogField primaryToSecondBackupDeltaTimeDialogField;
    protected Time PRIMARY_TO_SECOND_BACKUP_DELTA_TIME_EDEFAULT = null;
    protected Time primaryToSecondBackupDeltaTime = PRIMARY_TO_SECOND_BACKUP_DELTA_TIME_EDEFAULT;
    protected IStatus firstBackupToSecondBackupDeltaTimeStatus;
    protected EcoreDialogField firstBackupToSecondBackupDeltaTimeDialogField;
    protected Time FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME_EDEFAULT = null;
    protected Time firstBackupToSecondBackupDeltaTime = FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME_EDEFAULT;
    protected IStatus selectedSplitResultVersionStatus;
    protected EcoreDialogField selectedSplitResultVersionDialogField;
    /**
     * PRIMARY is the only object default here that is not null, so this cached value never starts
     * empty.
     */
    protected CapturedResultsVersion SELECTED_SPLIT_RESULT_VERSION_EDEFAULT = CapturedResultsVersion.PRIMARY;
    protected CapturedResultsVersion selectedSplitResultVersion = SELECTED_SPLIT_RESULT_VERSION_EDEFAULT;
    protected IStatus primaryToleranceStatus;
    protected EcoreDialogField primaryToleranceDialogField;
    protected double PRIMARY_TOLERANCE_EDEFAULT = 0.0;
    protected double primaryTolerance = PRIMARY_TOLERANCE_EDEFAULT;
    protected IStatus firstBackupToleranceStatus;
    protected EcoreDialogField firstBackupToleranceDialogField;
    protected double FIRST_BACKUP_TOLERANCE_EDEFAULT = 0.0;
    protected double firstBackupTolerance = FIRST_BACKUP_TOLERANCE_EDEFAULT;
    protected IStatus secondBackupToleranceStatus;
    protected EcoreDialogField secondBackupToleranceDialogField;
    protected double SECOND_BACKUP_TOLERANCE_EDEFAULT = 0.0;
    protected double secondBackupTolerance = SECOND_BACKUP_TOLERANCE_EDEFAULT;

    /**
     * Builds all ten dialog fields but no widgets. Widgets are created later in createControl, and
     * values are seeded in init.
     */
    public MilestoneResultSetMiscWizardPage(String pageName) {
      super(pageName, adapterFactory);

      /* misc page description */
      this.setDescription(pageName);

      /* FieldListener */
      EMFStatusWizardPage.FieldListener adapter = new EMFStatusWizardPage.FieldListener(this){
        @Override
        public void dialogFieldChanged(DialogField<?> field) {
          // The page's handler runs before the superclass's, so the per-field status is already
          // replaced when the inherited listener runs.
          MilestoneResultSetMiscWizardPage.this.handleFieldChanged(field);
          super.dialogFieldChanged(field);
        }
      };

      /* timingMilestone */
      EStructuralFeature timingMilestoneFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__TIMING_MILESTONE;
      // Each field is bound to milestoneResultSet and one feature. Its status is a fresh
      // StatusInfo until the field's first change is handled.
      this.timingMilestoneDialogField = createEcoreDialogField(milestoneResultSet, timingMilestoneFeature, adapter);
      this.timingMilestoneStatus = new StatusInfo();
      /* comment */
      EStructuralFeature commentFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__COMMENT;
      this.commentDialogField = createEcoreDialogField(milestoneResultSet, commentFeature, adapter);
      this.commentStatus = new StatusInfo();
      /* order */
      EStructuralFeature orderFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__ORDER;
      this.orderDialogField = createEcoreDialogField(milestoneResultSet, orderFeature, adapter);
      this.orderStatus = new StatusInfo();
      /* primaryToFirstBackupDeltaTime */
      EStructuralFeature primaryToFirstBackupDeltaTimeFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TO_FIRST_BACKUP_DELTA_TIME;
      this.primaryToFirstBackupDeltaTimeDialogField = createEcoreDialogField(milestoneResultSet, primaryToFirstBackupDeltaTimeFeature, adapter);
      this.primaryToFirstBackupDeltaTimeStatus = new StatusInfo();
      /* primaryToSecondBackupDeltaTime */
      EStructuralFeature primaryToSecondBackupDeltaTimeFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TO_SECOND_BACKUP_DELTA_TIME;
      this.primaryToSecondBackupDeltaTimeDialogField = createEcoreDialogField(milestoneResultSet, primaryToSecondBackupDeltaTimeFeature, adapter);
      this.primaryToSecondBackupDeltaTimeStatus = new StatusInfo();
      /* firstBackupToSecondBackupDeltaTime */
      EStructuralFeature firstBackupToSecondBackupDeltaTimeFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME;
      this.firstBackupToSecondBackupDeltaTimeDialogField = createEcoreDialogField(milestoneResultSet, firstBackupToSecondBackupDeltaTimeFeature, adapter);
      this.firstBackupToSecondBackupDeltaTimeStatus = new StatusInfo();
      /* selectedSplitResultVersion */
      EStructuralFeature selectedSplitResultVersionFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__SELECTED_SPLIT_RESULT_VERSION;
      this.selectedSplitResultVersionDialogField = createEcoreDialogField(milestoneResultSet, selectedSplitResultVersionFeature, adapter);
      this.selectedSplitResultVersionStatus = new StatusInfo();
      /* primaryTolerance */
      EStructuralFeature primaryToleranceFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__PRIMARY_TOLERANCE;
      this.primaryToleranceDialogField = createEcoreDialogField(milestoneResultSet, primaryToleranceFeature, adapter);
      this.primaryToleranceStatus = new StatusInfo();
      /* firstBackupTolerance */
      EStructuralFeature firstBackupToleranceFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__FIRST_BACKUP_TOLERANCE;
      this.firstBackupToleranceDialogField = createEcoreDialogField(milestoneResultSet, firstBackupToleranceFeature, adapter);
      this.firstBackupToleranceStatus = new StatusInfo();
      /* secondBackupTolerance */
      EStructuralFeature secondBackupToleranceFeature = CrewSplitsPackage.Literals.MILESTONE_RESULT_SET__SECOND_BACKUP_TOLERANCE;
      this.secondBackupToleranceDialogField = createEcoreDialogField(milestoneResultSet, secondBackupToleranceFeature, adapter);
      this.secondBackupToleranceStatus = new StatusInfo();

      setTitle("Create a new milestoneResultSet");
    }

    /**
     * Seeds every dialog field, then updates the page status once. For object-valued attributes,
     * the model's value is shown when it is non-null and differs from the default; otherwise the
     * page's cached value is shown. For order and the tolerances, the cached value is shown only
     * while the model holds exactly 0 or 0.0. Example: a model order of 3 is shown as 3, while a
     * model order of 0 shows the cached order. The timing milestone always comes from the model,
     * and the selection argument is not used.
     */
    public void init(IStructuredSelection selection) {

      /* TimingMilestone  */
      this.timingMilestoneDialogField.setValue(milestoneResultSet.getTimingMilestone());
      /* comment */
      if(milestoneResultSet.getComment() != null && !milestoneResultSet.getComment().equals(COMMENT_EDEFAULT)){
        // COMMENT_EDEFAULT is null, so any non-null model comment is shown.
        this.commentDialogField.setValue(milestoneResultSet.getComment());
      } else {
        this.commentDialogField.setValue(this.comment);
      }
      /* order */
      if(milestoneResultSet.getOrder() == ORDER_EDEFAULT){
        // An order of exactly 0 in the model counts as unset, so a model that really holds 0 shows
        // the cached order instead. The cached order starts at 0 but keeps the last accepted
        // value.
        this.orderDialogField.setValue(this.order);
      } else {
        this.orderDialogField.setValue(milestoneResultSet.getOrder());
      }
      /* primaryToFirstBackup DeltaTime */
      if(milestoneResultSet.getPrimaryToFirstBackupDeltaTime() != null && !milestoneResultSet.getPrimaryToFirstBackupDeltaTime().equals(PRIMARY_TO_FIRST_BACKUP_DELTA_TIME_EDEFAULT)){
        this.primaryToFirstBackupDeltaTimeDialogField.setValue(milestoneResultSet.getPrimaryToFirstBackupDeltaTime());
      } else {
        this.primaryToFirstBackupDeltaTimeDialogField.setValue(this.primaryToFirstBackupDeltaTime);
      }
      /* primaryToSecond BackupDeltaTime */
      if(milestoneResultSet.getPrimaryToSecondBackupDeltaTime() != null && !milestoneResultSet.getPrimaryToSecondBackupDeltaTime().equals(PRIMARY_TO_SECOND_BACKUP_DELTA_TIME_EDEFAULT)){
        this.primaryToSecondBackupDeltaTimeDialogField.setValue(milestoneResultSet.getPrimaryToSecondBackupDeltaTime());
      } else {
        this.primaryToSecondBackupDeltaTimeDialogField.setValue(this.primaryToSecondBackupDeltaTime);
      }
      /* firstBackupToSecondBackup DeltaTime */
      if(milestoneResultSet.getFirstBackupToSecondBackupDeltaTime() != null && !milestoneResultSet.getFirstBackupToSecondBackupDeltaTime().equals(FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME_EDEFAULT)){
        this.firstBackupToSecondBackupDeltaTimeDialogField.setValue(milestoneResultSet.getFirstBackupToSecondBackupDeltaTime());
      } else {
        this.firstBackupToSecondBackupDeltaTimeDialogField.setValue(this.firstBackupToSecondBackupDeltaTime);
      }
      /* selectedSplitResultVersion */
      if(milestoneResultSet.getSelectedSplitResultVersion() != null && !milestoneResultSet.getSelectedSplitResultVersion().equals(SELECTED_SPLIT_RESULT_VERSION_EDEFAULT)){
        // The model's version is shown only when it differs from PRIMARY. A model holding PRIMARY
        // shows the cached version, which starts as PRIMARY but keeps any later accepted choice.
        this.selectedSplitResultVersionDialogField.setValue(milestoneResultSet.getSelectedSplitResultVersion());
      } else {
        this.selectedSplitResultVersionDialogField.setValue(this.selectedSplitResultVersion);
      }
      /* primary Tolerance */
      if(milestoneResultSet.getPrimaryTolerance() == PRIMARY_TOLERANCE_EDEFAULT){
        // Doubles are compared with ==, so only an exact 0.0 or -0.0 selects the cached tolerance.
        // A model value of 0.0001 is shown as it is.
        this.primaryToleranceDialogField.setValue(this.primaryTolerance);
      } else {
        this.primaryToleranceDialogField.setValue(milestoneResultSet.getPrimaryTolerance());
      }
      /* firstBackup Tolerance */
      if(milestoneResultSet.getFirstBackupTolerance() == FIRST_BACKUP_TOLERANCE_EDEFAULT){
        this.firstBackupToleranceDialogField.setValue(this.firstBackupTolerance);
      } else {
        this.firstBackupToleranceDialogField.setValue(milestoneResultSet.getFirstBackupTolerance());
      }
      /* secondBackup Tolerance */
      if(milestoneResultSet.getSecondBackupTolerance() == SECOND_BACKUP_TOLERANCE_EDEFAULT){
        this.secondBackupToleranceDialogField.setValue(this.secondBackupTolerance);
      } else {
        this.secondBackupToleranceDialogField.setValue(milestoneResultSet.getSecondBackupTolerance());
      }
      // Runs once after all ten fields are seeded, rather than once per field.
      doStatusUpdate();
    }

    @Override
    public Control getControl() {
      // Each call re-runs init, so every request for the control reseeds the ten fields from the
      // model and the cached values.
      Control pageControl = super.getControl();
      // page initialization
      init(null);
      return pageControl;
    }

    protected IStatus[] getAllStatuses() {
      // Listed in enum order. The array holds the current status object for each field, because
      // handleFieldChanged replaces a field's status rather than changing it.
      return new IStatus[]{timingMilestoneStatus, commentStatus, orderStatus, primaryToFirstBackupDeltaTimeStatus, primaryToSecondBackupDeltaTimeStatus, firstBackupToSecondBackupDeltaTimeStatus, selectedSplitResultVersionStatus, primaryToleranceStatus, firstBackupToleranceStatus, secondBackupToleranceStatus};
    }

    protected void handleFieldChanged(DialogField<?> field) {
      // Fields are matched by reference, so only the page's own ten dialog fields update a status.
      // Any other field falls through and leaves every status unchanged.
      if(field == timingMilestoneDialogField){
        timingMilestoneStatus = handleFieldChanged(MilestoneResultSetMiscField.TIMING_MILESTONE);
      } else if(field == commentDialogField){
        commentStatus = handleFieldChanged(MilestoneResultSetMiscField.COMMENT);
      } else if(field == orderDialogField){
        orderStatus = handleFieldChanged(MilestoneResultSetMiscField.ORDER);
      } else if(field == primaryToFirstBackupDeltaTimeDialogField){
        primaryToFirstBackupDeltaTimeStatus = handleFieldChanged(MilestoneResultSetMiscField.PRIMARY_TO_FIRST_BACKUP_DELTA_TIME);
      } else if(field == primaryToSecondBackupDeltaTimeDialogField){
        primaryToSecondBackupDeltaTimeStatus = handleFieldChanged(MilestoneResultSetMiscField.PRIMARY_TO_SECOND_BACKUP_DELTA_TIME);
      } else if(field == firstBackupToSecondBackupDeltaTimeDialogField){
        firstBackupToSecondBackupDeltaTimeStatus = handleFieldChanged(MilestoneResultSetMiscField.FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME);
      } else if(field == selectedSplitResultVersionDialogField){
        selectedSplitResultVersionStatus = handleFieldChanged(MilestoneResultSetMiscField.SELECTED_SPLIT_RESULT_VERSION);
      } else if(field == primaryToleranceDialogField){
        primaryToleranceStatus = handleFieldChanged(MilestoneResultSetMiscField.PRIMARY_TOLERANCE);
      } else if(field == firstBackupToleranceDialogField){
        firstBackupToleranceStatus = handleFieldChanged(MilestoneResultSetMiscField.FIRST_BACKUP_TOLERANCE);
      } else if(field == secondBackupToleranceDialogField){
        secondBackupToleranceStatus = handleFieldChanged(MilestoneResultSetMiscField.SECOND_BACKUP_TOLERANCE);
      }
    }

    protected IStatus handleFieldChanged(MilestoneResultSetMiscField attributeField){
      // Builds a fresh status on every call. A field holding null gets an error naming its label,
      // and the previous cached value stays in place. Otherwise the value is cached, written
      // straight into milestoneResultSet without a command, and the status is OK.
      StatusInfo dialogFieldStatus = new StatusInfo();
      switch (attributeField) {
        case TIMING_MILESTONE:
          if(this.timingMilestoneDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.timingMilestoneDialogField.getLabelControl(null).getText());
          } else {
            // The cast and the model write run only for a non-null value, and the write takes
            // effect at once, outside any command.
            this.timingMilestone = (TimingMilestone)this.timingMilestoneDialogField.getValue();
            milestoneResultSet.setTimingMilestone(this.timingMilestone);
            dialogFieldStatus.setOK();
          }
          break;
        case COMMENT:
          if(this.commentDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.commentDialogField.getLabelControl(null).getText());
          } else {
            this.comment = (String)this.commentDialogField.getValue();
            milestoneResultSet.setComment(this.comment);
            dialogFieldStatus.setOK();
          }
          break;
        case ORDER:
          if(this.orderDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.orderDialogField.getLabelControl(null).getText());
          } else {
            // Cast to Integer and unboxed into int, so a field value of any other type throws
            // ClassCastException.
            this.order = (Integer)this.orderDialogField.getValue();
            milestoneResultSet.setOrder(this.order);
            dialogFieldStatus.setOK();
          }
          break;
        case PRIMARY_TO_FIRST_BACKUP_DELTA_TIME:
          if(this.primaryToFirstBackupDeltaTimeDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.primaryToFirstBackupDeltaTimeDialogField.getLabelControl(null).getText());
          } else {
            this.primaryToFirstBackupDeltaTime = (Time)this.primaryToFirstBackupDeltaTimeDialogField.getValue();
            milestoneResultSet.setPrimaryToFirstBackupDeltaTime(this.primaryToFirstBackupDeltaTime);
            dialogFieldStatus.setOK();
          }
          break;
        case PRIMARY_TO_SECOND_BACKUP_DELTA_TIME:
          if(this.primaryToSecondBackupDeltaTimeDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.primaryToSecondBackupDeltaTimeDialogField.getLabelControl(null).getText());
          } else {
            this.primaryToSecondBackupDeltaTime = (Time)this.primaryToSecondBackupDeltaTimeDialogField.getValue();
            milestoneResultSet.setPrimaryToSecondBackupDeltaTime(this.primaryToSecondBackupDeltaTime);
            dialogFieldStatus.setOK();
          }
          break;
        case FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME:
          if(this.firstBackupToSecondBackupDeltaTimeDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.firstBackupToSecondBackupDeltaTimeDialogField.getLabelControl(null).getText());
          } else {
            this.firstBackupToSecondBackupDeltaTime = (Time)this.firstBackupToSecondBackupDeltaTimeDialogField.getValue();
            milestoneResultSet.setFirstBackupToSecondBackupDeltaTime(this.firstBackupToSecondBackupDeltaTime);
            dialogFieldStatus.setOK();
          }
          break;
        case SELECTED_SPLIT_RESULT_VERSION:
          if(this.selectedSplitResultVersionDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.selectedSplitResultVersionDialogField.getLabelControl(null).getText());
          } else {
            this.selectedSplitResultVersion = (CapturedResultsVersion)this.selectedSplitResultVersionDialogField.getValue();
            milestoneResultSet.setSelectedSplitResultVersion(this.selectedSplitResultVersion);
            dialogFieldStatus.setOK();
          }
          break;
        case PRIMARY_TOLERANCE:
          if(this.primaryToleranceDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.primaryToleranceDialogField.getLabelControl(null).getText());
          } else {
            // Follows the same pattern as order, with Double unboxed into double. For example, a
            // field value of 0.25 makes both the cached and the model's primary tolerance 0.25.
            this.primaryTolerance = (Double)this.primaryToleranceDialogField.getValue();
            milestoneResultSet.setPrimaryTolerance(this.primaryTolerance);
            dialogFieldStatus.setOK();
          }
          break;
        case FIRST_BACKUP_TOLERANCE:
          if(this.firstBackupToleranceDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.firstBackupToleranceDialogField.getLabelControl(null).getText());
          } else {
            this.firstBackupTolerance = (Double)this.firstBackupToleranceDialogField.getValue();
            milestoneResultSet.setFirstBackupTolerance(this.firstBackupTolerance);
            dialogFieldStatus.setOK();
          }
          break;
        case SECOND_BACKUP_TOLERANCE:
          if(this.secondBackupToleranceDialogField.getValue() == null){
            dialogFieldStatus.setError("Must supply " + this.secondBackupToleranceDialogField.getLabelControl(null).getText());
          } else {
            this.secondBackupTolerance = (Double)this.secondBackupToleranceDialogField.getValue();
            milestoneResultSet.setSecondBackupTolerance(this.secondBackupTolerance);
            dialogFieldStatus.setOK();
          }
          break;
        // Every enum constant has a case above, so this runs only for a constant added without
        // one.
        default:
          dialogFieldStatus.setError("Unknown attribute field '" + attributeField + "'");
          logger.error("Unknown attribute field '" + attributeField + "'");
        break;
      }
      return dialogFieldStatus;
    }

    @Override
    public boolean isPageComplete() {
      // page status OK
      if(super.isPageComplete()){
        // required fields
        if(isRequiredFieldsComplete()){
          // The page counts as complete only when the inherited status check and the null check
          // both pass.
          return true;
        }
      }
      return false;
    }

    public boolean isRequiredFieldsComplete(){
      // Reads the cached values through the outer field, which addPages set to this page when it
      // built it. Order and the tolerances are primitives and are not checked.
      if(newMilestoneResultSetMiscPage.getTimingMilestone() == null ||
          newMilestoneResultSetMiscPage.getComment() == null ||
          newMilestoneResultSetMiscPage.getPrimaryToFirstBackupDeltaTime() == null ||
          newMilestoneResultSetMiscPage.getPrimaryToSecondBackupDeltaTime() == null ||
          newMilestoneResultSetMiscPage.getFirstBackupToSecondBackupDeltaTime() == null ||
          newMilestoneResultSetMiscPage.getSelectedSplitResultVersion() == null
      ){
        return false;
      }
      return true;
    }

    public void createControl(Composite parent) {
      // Must run before getMaxFieldWidth and createSeparator, which convert character counts to
      // pixels using the font metrics it records.
      initializeDialogUnits(parent);
      Composite composite = new Composite(parent, SWT.NONE);
      // nColumns sets the grid width and is passed to every field's doFillIntoGrid.
      int nColumns = 4;
      GridLayout layout = new GridLayout();
      layout.numColumns = nColumns;
      composite.setLayout(layout);

      try {
        // hack let's disable delivery of events
        if(RacingCrewSplitsMilestoneResultSetInitWizard.this.mode == EObjectCustomizerWizard.Mode.CREATE){
          parentRacingCrewSplits.eSetDeliver(false);
          milestoneResultSet.eSetDeliver(false);
          RacingCrewSplitsMilestoneResultSetInitWizard.this.parentRacingCrewSplits.getMilestoneResultSet().add(milestoneResultSet);
        }
        /* TimingMilestone */
        createFieldControls(MilestoneResultSetMiscField.TIMING_MILESTONE, composite, nColumns);
        /* comment */
        createFieldControls(MilestoneResultSetMiscField.COMMENT, composite, nColumns);
        /* order */
        createFieldControls(MilestoneResultSetMiscField.ORDER, composite, nColumns);
        /* primaryToFirstBackupDeltaTime */
        createFieldControls(MilestoneResultSetMiscField.PRIMARY_TO_FIRST_BACKUP_DELTA_TIME, composite, nColumns);
        /* primaryToSecondBackupDeltaTime */
        createFieldControls(MilestoneResultSetMiscField.PRIMARY_TO_SECOND_BACKUP_DELTA_TIME, composite, nColumns);
        /* firstBackupToSecondBackupDeltaTime */
        createFieldControls(MilestoneResultSetMiscField.FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME, composite, nColumns);
        /* selectedSplitResultVersion */
        createFieldControls(MilestoneResultSetMiscField.SELECTED_SPLIT_RESULT_VERSION, composite, nColumns);
        /* primaryTolerance */
        createFieldControls(MilestoneResultSetMiscField.PRIMARY_TOLERANCE, composite, nColumns);
        /* firstBackupTolerance */
        createFieldControls(MilestoneResultSetMiscField.FIRST_BACKUP_TOLERANCE, composite, nColumns);
        /* secondBackupTolerance */
        createFieldControls(MilestoneResultSetMiscField.SECOND_BACKUP_TOLERANCE, composite, nColumns);

      } finally {
        // hack let's enable delivery of events
        if(RacingCrewSplitsMilestoneResultSetInitWizard.this.mode == EObjectCustomizerWizard.Mode.CREATE){
          // The finally block undoes the temporary add even if building a control throws. The
          // object is removed before delivery is restored, so neither the add nor the remove is
          // announced, and the object is outside the parent after createControl.
          RacingCrewSplitsMilestoneResultSetInitWizard.this.parentRacingCrewSplits.getMilestoneResultSet().remove(milestoneResultSet);
          parentRacingCrewSplits.eSetDeliver(true);
          milestoneResultSet.eSetDeliver(true);
        }
      }
      // Comes after the finally block, so the page gets a control only when every field was built
      // without an exception.
      setControl(composite);
      Dialog.applyDialogFont(composite);
    }

    @Override
    public void setVisible(boolean visible) {
      super.setVisible(visible);
      if (visible) {
        // Focus goes to the timing milestone field each time the page becomes visible.
        setFocus();
      }
    }

    protected void setFocus(){
      this.timingMilestoneDialogField.setFocus();
    }

    protected int getMaxFieldWidth() {
      // Gives every field control a width hint of 40 characters, measured with the dialog units
      // recorded in createControl.
      return convertWidthInCharsToPixels(40);
    }

    /**
     * Fills a horizontal separator across nColumns with a height of one character.
     */
    protected void createSeparator(Composite composite, int nColumns) {
      (new Separator(SWT.SEPARATOR | SWT.HORIZONTAL)).doFillIntoGrid(composite, nColumns, convertHeightInCharsToPixels(1));
    }

    /**
     * Places the chosen field's widgets in the grid, then applies the width hint to the field
     * control that has just been placed.
     */
    protected void createFieldControls(MilestoneResultSetMiscField attributeField, Composite parent, int nColumns){
      switch (attributeField) {
        case TIMING_MILESTONE:
          this.timingMilestoneDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.timingMilestoneDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case COMMENT:
          this.commentDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.commentDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case ORDER:
          this.orderDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.orderDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case PRIMARY_TO_FIRST_BACKUP_DELTA_TIME:
          this.primaryToFirstBackupDeltaTimeDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.primaryToFirstBackupDeltaTimeDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case PRIMARY_TO_SECOND_BACKUP_DELTA_TIME:
          this.primaryToSecondBackupDeltaTimeDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.primaryToSecondBackupDeltaTimeDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case FIRST_BACKUP_TO_SECOND_BACKUP_DELTA_TIME:
          this.firstBackupToSecondBackupDeltaTimeDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.firstBackupToSecondBackupDeltaTimeDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case SELECTED_SPLIT_RESULT_VERSION:
          this.selectedSplitResultVersionDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.selectedSplitResultVersionDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case PRIMARY_TOLERANCE:
          this.primaryToleranceDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.primaryToleranceDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case FIRST_BACKUP_TOLERANCE:
          this.firstBackupToleranceDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.firstBackupToleranceDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        case SECOND_BACKUP_TOLERANCE:
          this.secondBackupToleranceDialogField.doFillIntoGrid(parent, nColumns);
          LayoutUtil.setWidthHint(this.secondBackupToleranceDialogField.getFieldControl(), getMaxFieldWidth());
          break;
        default:
          logger.error("Unknown attribute field '" + attributeField + "'");
        break;
      }
    }

    /**
     * Returns the same plugin locator as the outer wizard.
     */
    public ResourceLocator getResourceLocator() {
      return CrewSplitsEditorPlugin.getPlugin();
    }

    /**
     * The getters return the cached values, which change only in handleFieldChanged.
     * performFinish, getCommand and isRequiredFieldsComplete all read through them.
     */
    public TimingMilestone getTimingMilestone() {
      return this.timingMilestone;
    }

    public String getComment() {
      return this.comment;
    }

    /**
     * Returns the cached order, which is 0 until an edit is accepted, even when init displayed a
     * different value from the model.
     */
    public int getOrder() {
      return this.order;
    }

    public Time getPrimaryToFirstBackupDeltaTime() {
      return this.primaryToFirstBackupDeltaTime;
    }

    public Time getPrimaryToSecondBackupDeltaTime() {
      return this.primaryToSecondBackupDeltaTime;
    }

    public Time getFirstBackupToSecondBackupDeltaTime() {
      return this.firstBackupToSecondBackupDeltaTime;
    }

    public CapturedResultsVersion getSelectedSplitResultVersion() {
      return this.selectedSplitResultVersion;
    }

    /**
     * Like order, this returns the cached tolerance rather than the value held by
     * milestoneResultSet.
     */
    public double getPrimaryTolerance() {
      return this.primaryTolerance;
    }

    public double getFirstBackupTolerance() {
      return this.firstBackupTolerance;
    }

    public double getSecondBackupTolerance() {
      return this.secondBackupTolerance;
    }
  }

}
