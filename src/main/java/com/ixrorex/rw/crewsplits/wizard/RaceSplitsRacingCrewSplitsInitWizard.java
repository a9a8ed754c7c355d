/*
 * Collects a bow number and a racing crew for an existing RacingCrewSplits and turns them into an
 * undoable EMF command. The constructor accepts only an AdapterFactoryEditingDomain, whose adapter
 * factory the inner page needs. addPages installs either the built-in misc page or a page the
 * wizard extender supplies under that page's name. As each field changes, the page validates it,
 * caches the value and writes it onto the model object, and getCommand later reads the cached
 * values back. Finishing creates nothing: performFinish only checks that a crew was chosen when
 * the built-in page is in use.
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
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.rw.crewsplits.presentation.CrewSplitsEditorPlugin;
import com.ixrorex.rw.model.regatta.RacingCrew;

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
 * This is a simple wizard for editing the attributes of a new RacingCrewSplits.
 */
public class RaceSplitsRacingCrewSplitsInitWizard extends EObjectCustomizerWizard {

    private Logger logger = Logger.getLogger(RaceSplitsRacingCrewSplitsInitWizard.class);

    /**
     * Names the two fields of the misc page; validation and control layout both switch on it to
     * pick the matching dialog field.
     */
    enum RacingCrewSplitsMiscField {
        BOW_NUMBER,
        RACING_CREW
    };

    protected EditingDomain editingDomain;
    protected AdapterFactory adapterFactory;

    /**
     * Stays null when the extender replaced the built-in page, which is how performFinish and
     * getCommand tell the two cases apart.
     */
    private RacingCrewSplitsMiscWizardPage newRacingCrewSplitsMiscPage;
    /**
     * The object being edited; the page's field controls are bound to it and receive each valid
     * value as soon as it changes.
     */
    private RacingCrewSplits racingCrewSplits;
    /**
     * Used only while the page builds its controls in create mode, when the new object is added to
     * this parent for a moment.
     */
    protected RaceSplits parentRaceSplits;

    public RaceSplitsRacingCrewSplitsInitWizard(
            EditingDomain editingDomain,
            RacingCrewSplits racingCrewSplits,
            RaceSplits parentRaceSplits) {
        this.racingCrewSplits = racingCrewSplits;
        this.parentRaceSplits = parentRaceSplits;
        this.editingDomain = editingDomain;
        // The page constructor passes this adapter factory to its superclass, so any other kind of
        // domain is logged and rejected before the title and banner image are set.
        if (editingDomain instanceof AdapterFactoryEditingDomain) {
            this.adapterFactory = ((AdapterFactoryEditingDomain) editingDomain)
                    .getAdapterFactory();
            URL url = (URL) getResourceLocator().getImage(
                    "full/wizban/newsuite_wiz");
            ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);
            setDefaultPageImageDescriptor(imageDescriptor);
            setWindowTitle("Create New RacingCrewSplits");
        } else {
            logger.error("Cannot find an adapter factory");
            throw new IllegalArgumentException(
                    "EditingDomain argument must be class AdapterFactoryEditing Domain");
        }
    }

    @Override
    public void addPages() {
        super.addPages();
        // Without an extender, only the built-in page is added and the extender steps are skipped.
        if (wizardExtender != null) {
            List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();

            IWizardPage page = wizardExtender
                    .getReplaceWizardPage(RacingCrewSplitsMiscWizardPage.PAGE_NAME);
            if (page != null) {
                wizardPages.add(page);
            } else {
                newRacingCrewSplitsMiscPage = new RacingCrewSplitsMiscWizardPage(
                        "Misc fields for new racingCrewSplits");
                wizardPages.add(newRacingCrewSplitsMiscPage);
            }

            // The superclass receives the list before anything is added, so every page it holds at
            // this point is added in list order and then handed to the extender to initialise.
            super.getNewWizardPages(wizardPages);

            for (Iterator<IWizardPage> iter = wizardPages.iterator(); iter
                    .hasNext();) {
                IWizardPage wizardPage = iter.next();
                super.addPage(wizardPage);
            }
            wizardExtender.initWizardPages(wizardPages);

        } else {
            newRacingCrewSplitsMiscPage = new RacingCrewSplitsMiscWizardPage(
                    "Misc fields for new racingCrewSplits");
            super.addPage(newRacingCrewSplitsMiscPage);
        }
    }

    /**
     * Left empty so finishing makes no new object; values reach the model through the page's
     * direct sets and through getCommand.
     */
    protected void finishPage(IProgressMonitor progressMonitor)
            throws InterruptedException, CoreException {

        /* Do nothing, i.e. don't create new */
    }

    /**
     * Finish succeeds only once a racing crew has been chosen, or when an extender's page replaced
     * the misc page. The bow number is not checked and may stay at its default of 0.
     */
    public boolean performFinish() {
        // Returning false keeps the wizard open, so the user must pick a crew on the built-in page
        // before it can close.
        if (newRacingCrewSplitsMiscPage == null || newRacingCrewSplitsMiscPage.getRacingCrew() != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean performCancel() {
        return super.performCancel();
    }

    public ResourceLocator getResourceLocator() {
        return CrewSplitsEditorPlugin.getPlugin();
    }

    public String getString(String key) {
        return getResourceLocator().getString(key);
    }

    /**
     * firstKey and secondKey are keys themselves. They are looked up first and then substituted
     * into the message for key.
     */
    protected String getString(String key, String firstKey, String secondKey) {
        ResourceLocator rl = getResourceLocator();
        return rl.getString(key, new Object[]{rl.getString(firstKey), rl.getString(secondKey)});
    }

    /**
     * This reads the built-in page. When the extender replaced it, the wizard has no values to set
     * and the command does nothing. Both sets go into one compound command, so they are applied or
     * undone together.
     */
    public Command getCommand() {
        if (newRacingCrewSplitsMiscPage == null) {
            return IdentityCommand.INSTANCE;
        }
        CompoundCommand cmd = new CompoundCommand();
        // These are the page's cached values, so an untouched bow number is 0 and an unselected
        // crew is null; both sets are appended whatever the values are.
        int bowNumber = newRacingCrewSplitsMiscPage.getBowNumber();

        cmd.append(SetCommand.create(editingDomain, racingCrewSplits,
                CrewSplitsPackage.eINSTANCE.getRacingCrewSplits_BowNumber(), bowNumber));

        RacingCrew racingCrew = newRacingCrewSplitsMiscPage.getRacingCrew();

        cmd.append(SetCommand.create(editingDomain, racingCrewSplits,
                CrewSplitsPackage.eINSTANCE.getRacingCrewSplits_RacingCrew(), racingCrew));
        return cmd;
    }

    public RacingCrewSplits getRacingCrewSplits() {
        return racingCrewSplits;
    }

    private class RacingCrewSplitsMiscWizardPage extends EMFStatusWizardPage {

        private Logger logger = Logger.getLogger(RacingCrewSplitsMiscWizardPage.class);

        /**
         * The name an extender uses to replace this page in addPages.
         */
        public static final String PAGE_NAME = "RacingCrewSplitsMiscWizardPage";
        protected IStatus bowNumberStatus;
        protected EcoreDialogField bowNumberDialogField;
        /**
         * A bow number of 0 is read as unset when the fields are loaded in init.
         */
        protected int BOW_NUMBER_EDEFAULT = 0;
        protected int bowNumber = BOW_NUMBER_EDEFAULT;

        protected IStatus racingCrewStatus;
        protected EcoreDialogField racingCrewDialogField;
        protected RacingCrew racingCrew;

        public RacingCrewSplitsMiscWizardPage(String title) {
            // Relies on the outer constructor having found an adapter factory, since it would have
            // thrown otherwise.
            super(title, RaceSplitsRacingCrewSplitsInitWizard.this.adapterFactory);

            setDescription(title);

            // Runs the page's own validation before the superclass handling, so the changed
            // field's status is already recomputed when the base listener sees the change.
            EMFStatusWizardPage.FieldListener statusListener =
                    new EMFStatusWizardPage.FieldListener(this) {

                        @Override
                        public void dialogFieldChanged(DialogField<?> field) {
                            RacingCrewSplitsMiscWizardPage.this.handleFieldChanged(field);
                            super.dialogFieldChanged(field);
                        }
                    };

            // Create bow number field
            EStructuralFeature bowNumberFeature =
                    CrewSplitsPackage.Literals.RACING_CREW_SPLITS__BOW_NUMBER;
            // Both dialog fields are bound to features of racingCrewSplits; their statuses start
            // as fresh StatusInfo objects until the first change replaces them.
            bowNumberDialogField = createEcoreDialogField(
                    racingCrewSplits,
                    bowNumberFeature,
                    statusListener);
            bowNumberStatus = new StatusInfo();

            // Create racingCrew field
            EStructuralFeature racingCrewFeature =
                    CrewSplitsPackage.Literals.RACING_CREW_SPLITS__RACING_CREW;
            racingCrewDialogField = createEcoreDialogField(
                    racingCrewSplits,
                    racingCrewFeature,
                    statusListener);
            racingCrewStatus = new StatusInfo();

            setTitle("Create a new racingCrewSplits");
        }

        public void init(IStructuredSelection selection) {
            // When the object still holds the default 0, the page's cached bow number is shown
            // instead; for example, a stored 7 is shown as 7, while a stored 0 shows the cache,
            // itself 0 unless a value was entered.
            if (racingCrewSplits.getBowNumber() == BOW_NUMBER_EDEFAULT) {
                bowNumberDialogField.setValue(bowNumber);
            } else {
                bowNumberDialogField.setValue(racingCrewSplits.getBowNumber());
            }
            racingCrewDialogField.setValue(racingCrewSplits.getRacingCrew());
            doStatusUpdate();
        }

        public Control getControl() {
            // Every request for the control reloads both fields from the model object and
            // refreshes the status.
            Control control = super.getControl();
            init(null);
            return control;
        }

        /**
         * The page status is built from these two entries, one per field, each replaced whenever
         * its field changes.
         */
        protected IStatus[] getAllStatuses() {
            return new IStatus[] {bowNumberStatus, racingCrewStatus};
        }

        /**
         * Routes by identity of the dialog field; a change from any other field leaves both
         * statuses as they were.
         */
        protected void handleFieldChanged(DialogField<?> field) {
            if (field == bowNumberDialogField) {
                bowNumberStatus = handleFieldChanged(RacingCrewSplitsMiscField.BOW_NUMBER);
            } else if (field == racingCrewDialogField) {
                racingCrewStatus = handleFieldChanged(RacingCrewSplitsMiscField.RACING_CREW);
            }
        }

        /**
         * A null value gives an error naming the field's label; otherwise the value is cached for
         * getCommand and written straight onto the model object, outside any command, before the
         * status is set to OK.
         */
        protected IStatus handleFieldChanged(RacingCrewSplitsMiscField miscField) {
            StatusInfo status = new StatusInfo();
            switch (miscField) {
                case BOW_NUMBER:
                    if (bowNumberDialogField.getValue() == null) {
                        status.setError("Must supply "
                                + bowNumberDialogField.getLabelControl(null).getText());
                    } else {
                        // The cast expects the bow number field to hold an Integer.
                        bowNumber = (Integer) bowNumberDialogField.getValue();
                        racingCrewSplits.setBowNumber(bowNumber);
                        status.setOK();
                    }
                    break;
                case RACING_CREW:
                    if (racingCrewDialogField.getValue() == null) {
                        status.setError("Must supply "
                                + racingCrewDialogField.getLabelControl(null).getText());
                    } else {
                        racingCrew = (RacingCrew) racingCrewDialogField.getValue();
                        racingCrewSplits.setRacingCrew(racingCrew);
                        status.setOK();
                    }
                    break;
                default:
                    // Both enum constants are handled above, so this branch is not reached with
                    // the current enum.
                    status.setError("Unknown attribute field '" + miscField + "'");
                    logger.error("Unknown attribute field '" + miscField + "'");
                }
            return status;
        }

        public boolean isPageComplete() {
            // Both the superclass check and a chosen racing crew are needed; the bow number adds
            // no requirement here.
            if (super.isPageComplete() && isRequiredFieldsComplete()) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isRequiredFieldsComplete() {
            // Reads the wizard's page field, which refers to this same page whenever the built-in
            // page is in use, since that is the only place this page is stored.
            if (newRacingCrewSplitsMiscPage.getRacingCrew() != null) {
                return true;
            } else {
                return false;
            }
        }

        public void createControl(Composite parent) {
            initializeDialogUnits(parent);
            Composite composite = new Composite(parent, SWT.NONE);
            // Each dialog field fills one row across all four grid columns.
            int nColumns = 4;
            GridLayout layout = new GridLayout();
            layout.numColumns = nColumns;
            composite.setLayout(layout);

            try {
                // In create mode the object is not yet in its parent, so it is added while the
                // field controls are built; notification delivery is off on both objects, so the
                // add and the remove in the finally block send no notifications.
                if (mode == Mode.CREATE) {
                    parentRaceSplits.eSetDeliver(false);
                    racingCrewSplits.eSetDeliver(false);
                    parentRaceSplits.getRacingCrewSplits().add(racingCrewSplits);
                }
                createFieldControls(
                        RacingCrewSplitsMiscField.BOW_NUMBER,
                        composite,
                        nColumns);
                createFieldControls(
                        RacingCrewSplitsMiscField.RACING_CREW,
                        composite,
                        nColumns);
            } finally {
                // The finally block takes the object out again and turns delivery back on even
                // when building a control throws, leaving the parent as it was.
                if (mode == Mode.CREATE) {
                    parentRaceSplits.getRacingCrewSplits().remove(racingCrewSplits);
                    parentRaceSplits.eSetDeliver(true);
                    racingCrewSplits.eSetDeliver(true);
                }
            }
            setControl(composite);

            Dialog.applyDialogFont(composite);
        }

        public void setVisible(boolean visible) {
            super.setVisible(visible);
            if (visible) {
                // Gives the bow number field focus each time the page is shown.
                setFocus();
            }
        }

        protected void setFocus() {
            bowNumberDialogField.setFocus();
        }

        protected int getMaxFieldWidth() {
            // Limits each field to about 40 average characters of width.
            return convertWidthInCharsToPixels(40);
        }

        protected void createSeparator(Composite composite, int nColumns) {
            (new Separator(SWT.SEPARATOR | SWT.HORIZONTAL))
                    .doFillIntoGrid(
                            composite,
                            nColumns,
                            convertHeightInCharsToPixels(1));
        }

        protected void createFieldControls(
                RacingCrewSplitsMiscField miscField,
                Composite composite,
                int nColumns) {
            switch (miscField) {
                case BOW_NUMBER:
                    // The width hint is applied after filling the grid, once the field control
                    // exists.
                    bowNumberDialogField.doFillIntoGrid(composite, nColumns);
                    LayoutUtil.setWidthHint(
                            bowNumberDialogField.getFieldControl(),
                            getMaxFieldWidth());
                    break;
                case RACING_CREW:
                    racingCrewDialogField.doFillIntoGrid(composite, nColumns);
                    LayoutUtil.setWidthHint(
                            racingCrewDialogField.getFieldControl(),
                            getMaxFieldWidth());
                    break;
                default:
                    // Both constants are handled above, so nothing is logged with the current
                    // enum.
                    logger.error("Unknown attribute field '" + miscField + "'");
                }
        }

        public ResourceLocator getResourceLocator() {
            return CrewSplitsEditorPlugin.getPlugin();
        }

        /**
         * Starts at 0 and changes only when a non-null value passes validation in
         * handleFieldChanged.
         */
        public int getBowNumber() {
            return bowNumber;
        }

        /**
         * Null until a crew passes validation, which is what performFinish and
         * isRequiredFieldsComplete test.
         */
        public RacingCrew getRacingCrew() {
            return racingCrew;
        }
    }
}
