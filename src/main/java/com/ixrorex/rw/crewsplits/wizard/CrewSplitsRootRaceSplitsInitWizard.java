/*
 * Lets the user pick the race for a new RaceSplits under a CrewSplitsRoot. A single page shows an
 * error status and stays incomplete while no race is chosen. The constructor requires an
 * AdapterFactoryEditingDomain and keeps its adapter factory, which the page needs for its Ecore
 * dialog field, so construction must come before addPages. When a wizard extender supplies a
 * replacement page, that page is used and getCommand returns an identity command. Otherwise the
 * page writes the chosen race onto the RaceSplits as the field changes, and getCommand returns a
 * SetCommand for the same race through the editing domain. In CREATE mode the RaceSplits is
 * attached to the parent only while the page's controls are built.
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
import com.ixrorex.rw.crewsplits.CrewSplitsRoot;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.presentation.CrewSplitsEditorPlugin;
import com.ixrorex.rw.model.regatta.Race;

import java.net.URL;
import java.util.ArrayList;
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

public class CrewSplitsRootRaceSplitsInitWizard extends EObjectCustomizerWizard {
       /**
        * Only RACE is handled by the page's switches; any other constant reaches their default
        * branches and is logged as an error.
        */
       enum RaceSplitsMiscField {PRIMARY_TOLERANCE, FIRST_BACKUP_TOLERANCE, SECOND_BACKUP_TOLERANCE, EXPECTED_VERSIONS, RACE}
	   private Logger logger=Logger.getLogger(CrewSplitsRootRaceSplitsInitWizard.class);
	   protected EditingDomain editingDomain;
	   protected AdapterFactory adapterFactory;
	   private RaceSplitsMiscWizardPage newRaceSplitsMiscPage;
       private RaceSplits raceSplits; //temporarily added to the parent while the page controls are built if Mode is CREATE.
       protected CrewSplitsRoot parentCrewSplitsRoot;
        
	   public CrewSplitsRootRaceSplitsInitWizard(EditingDomain editingDomain,RaceSplits raceSplits, CrewSplitsRoot parentCrewSplitsRoot) {
			super();
			this.raceSplits=raceSplits;
			this.parentCrewSplitsRoot=parentCrewSplitsRoot;
			this.editingDomain=editingDomain;
			// The adapter factory must be set here, before any page exists, because the page
			// constructor passes it to its superclass.
			if (editingDomain instanceof AdapterFactoryEditingDomain) {
			   this.adapterFactory=((AdapterFactoryEditingDomain)editingDomain).getAdapterFactory();
			   // The resource locator's image for this key is cast to a URL to build the banner
			   // image.
			   URL url= (URL) getResourceLocator().getImage("full/wizban/newsuite_wiz");
			   ImageDescriptor descriptor = ImageDescriptor.createFromURL(url);
			   setDefaultPageImageDescriptor(descriptor);
			   setWindowTitle("Create New RaceSplits");
			} else {
				logger.error("Cannot find an adapter factory");
				throw new IllegalArgumentException("EditingDomain argument must be class AdapterFactoryEditing Domain");
			}
		}
		
		@Override
		public void addPages() {
			super.addPages();
			// With an extender, the page registered under PAGE_NAME replaces the misc page when
			// present. The superclass may then add more pages to the list, all are added in list
			// order, and the extender is given the same list.
			if (wizardExtender!=null) {
				List<IWizardPage> wizardPages=new ArrayList<IWizardPage>();
				IWizardPage wizardPage=wizardExtender.getReplaceWizardPage(RaceSplitsMiscWizardPage.PAGE_NAME);
				if (wizardPage!=null) {
					wizardPages.add(wizardPage);
				} else {
					// newRaceSplitsMiscPage is set only on this path and the no-extender path, so
					// it stays null when the extender replaced the page.
					newRaceSplitsMiscPage = new RaceSplitsMiscWizardPage("Misc fields for new raceSplits");
				    wizardPages.add(newRaceSplitsMiscPage);
				}
			    super.getNewWizardPages(wizardPages);
			    for (IWizardPage oneWizardPage : wizardPages) {
			    	super.addPage(oneWizardPage);
			    }
			    wizardExtender.initWizardPages(wizardPages);
			} else { //wizard Extender is null
			    newRaceSplitsMiscPage = new RaceSplitsMiscWizardPage("Misc fields for new raceSplits");
			    super.addPage(newRaceSplitsMiscPage);
			}
		}
		
		/**
		 * Empty, so no extra work is done on finish.
		 */
		protected void finishPage(IProgressMonitor monitor)
				throws InterruptedException, Exception, CoreException {
		}
		
		/**
		 * Finishing needs a chosen race, unless an extender's page replaced the misc page; a false
		 * result keeps the wizard open. Nothing is applied here, because the change comes from
		 * getCommand.
		 */
		public boolean performFinish() {
			if (newRaceSplitsMiscPage==null || newRaceSplitsMiscPage.getRace()!=null) {
				return true; 
			} else {
				return false;
			}
		}
	    @Override
	    public boolean performCancel() {
	    	return super.performCancel();
	    }
	    
		public ResourceLocator getResourceLocator() {
			return CrewSplitsEditorPlugin.getPlugin();
		}
		
		public String getString(String key)
		{
			return getResourceLocator().getString(key);
		}
		
		/**
		 * Returns the string for the key from the plugin's resource bundle,
		 * with the strings for the two substitution keys filled in.
		 */
		protected String getString(String key, String firstKey, String secondKey)
		{
			ResourceLocator locator = getResourceLocator();
			// If key resolves to "{0} of {1}" and the other two keys resolve to "Race" and "Splits",
			// this returns "Race of Splits".
			return locator.getString(key, new Object[]{locator.getString(firstKey), locator.getString(secondKey)});
		}
		
		public Command getCommand() {
			if (newRaceSplitsMiscPage==null) {
				// An extender's page replaced the misc page, so this wizard has no value to set.
				return IdentityCommand.INSTANCE;
			}
			// A compound holding one SetCommand, so the race assignment can be executed and undone
			// through the editing domain.
			CompoundCommand cmd=new CompoundCommand();
			Race race=newRaceSplitsMiscPage.getRace();
			cmd.append(SetCommand.create(editingDomain, raceSplits, CrewSplitsPackage.eINSTANCE.getRaceSplits_Race(), race));
 		    return cmd;
		}
		
		private class RaceSplitsMiscWizardPage extends EMFStatusWizardPage {
			private Logger logger=Logger.getLogger(RaceSplitsMiscWizardPage.class);
			public final static String PAGE_NAME="RaceSplitsMiscWizardPage";
			protected IStatus raceStatus;
			protected EcoreDialogField  raceDialogField;
			protected Race race;

			public RaceSplitsMiscWizardPage(String pageName) {
				// Reads the outer wizard's adapter factory, which the wizard constructor has
				// already set.
				super(pageName, CrewSplitsRootRaceSplitsInitWizard.this.adapterFactory);
                setDescription(pageName);
				// The page's own handling runs first, so raceStatus is already updated when the
				// base listener runs.
				FieldListener fieldListener=new FieldListener(this) {
					public void dialogFieldChanged(DialogField<?> field) {
						handleFieldChanged(field);
						super.dialogFieldChanged(field);
					}
				};
				EStructuralFeature eStructuralFeature=CrewSplitsPackage.Literals.RACE_SPLITS__RACE;
				// The dialog field is bound to the race feature of the RaceSplits being edited.
				raceDialogField=createEcoreDialogField(raceSplits, eStructuralFeature,fieldListener);
				
				// Starts as a fresh status until the race field first changes.
				raceStatus=new StatusInfo();
				
				setTitle("Create a new raceSplits");
			}
		    
			/*
			 * Doesn't currently use the selection
			 */
			public void init(IStructuredSelection selection) {
				raceDialogField.setValue(raceSplits.getRace()); //might be null if no race has been chosen yet
				doStatusUpdate();
			}

			@Override
			public Control getControl() {
				Control control= super.getControl();
				      // Every getControl call runs init again, which resets the field to raceSplits'
				      // race and refreshes the status.
				      init(null);
			    return control;
		    }
			
			/**
			 * The race status is the only status this page reports.
			 */
			protected IStatus[] getAllStatuses() {
				return new IStatus[]{raceStatus};
			}

			/*
			 * Called from the FieldListener
			 */
			protected void handleFieldChanged(DialogField<?> changedField)  {
				// Identity comparison; changes from any other field leave raceStatus as it was.
				if (changedField==raceDialogField) {
					raceStatus=handleFieldChanged(RaceSplitsMiscField.RACE);
				}
			}
			
			protected IStatus handleFieldChanged(RaceSplitsMiscField attributeField) {
				StatusInfo dialogFieldStatus=new StatusInfo();
				switch(attributeField) {
				case RACE:
					// Example: with a field label of "Race", an empty value gives "Must supply
					// Race". The model and the race field are left unchanged.
					if (raceDialogField.getValue()==null) {
					  dialogFieldStatus.setError("Must supply "+raceDialogField.getLabelControl(null).getText());
					} else {
					  this.race=(Race) raceDialogField.getValue();
					  // Sets the race on the model object directly, not through the editing
					  // domain; getCommand later issues a SetCommand with the same value.
					  raceSplits.setRace(this.race);
					  dialogFieldStatus.setOK();
					}
					break;
				default:
					dialogFieldStatus.setError("Unknown attribute field '"+attributeField+"'");
					logger.error("Unknown attribute field '"+attributeField+"'");
				}
	            return dialogFieldStatus;
			}

			public boolean isPageComplete()
			{
				// Both the superclass's completeness and a chosen race are required.
				if (super.isPageComplete() && isRequiredFieldsComplete())
					return true;
				return false;
			}

			public boolean isRequiredFieldsComplete()	{
				if (newRaceSplitsMiscPage.getRace()!=null)  {
					return true;
				}
				return false;
			}

			public void createControl(Composite parent)	{
				initializeDialogUnits(parent);

				Composite composite = new Composite(parent, SWT.NONE);
				// The grid column count is also passed to the field so that it fills the row.
				int nColumns = 4;

				GridLayout layout = new GridLayout();
				layout.numColumns = nColumns; 
				composite.setLayout(layout);
				
				try { 
					// mode comes from the superclass; attaching the child only happens when a new
					// object is being created.
					if (mode==Mode.CREATE)  { 
                         //notifications are suppressed while the new child is temporarily added to the parent
						 parentCrewSplitsRoot.eSetDeliver(false);
						 raceSplits.eSetDeliver(false);
						 // The child sits in its parent's list only while the field controls are
						 // built.
						 parentCrewSplitsRoot.getRaceSplits().add(raceSplits);
					}
					createFieldControls(RaceSplitsMiscField.RACE,composite,nColumns);
				} finally {
					if (mode==Mode.CREATE) {
						//remove the temporarily added child again and restore notifications
						parentCrewSplitsRoot.getRaceSplits().remove(raceSplits);
						parentCrewSplitsRoot.eSetDeliver(true);
						raceSplits.eSetDeliver(true);
					}
				}
				// Registers the composite as the page's control, which getControl later returns.
				setControl(composite);

				Dialog.applyDialogFont(composite);
			}

			public void setVisible(boolean visible) {
				super.setVisible(visible);
				// Focus moves to the race field only when the page becomes visible.
				if (visible) {
					setFocus();
				}
			}

			/**
			 * Sets the focus to the wizard's first field.
			 */
			protected void setFocus() {
				raceDialogField.setFocus();
			}

			protected int getMaxFieldWidth() {
				// Field width is 40 average characters, converted to pixels with the page's dialog
				// font.
				return convertWidthInCharsToPixels(40);
			}

			protected void createSeparator(Composite composite, int nColumns){
				Separator separator= new Separator(SWT.HORIZONTAL | SWT.SEPARATOR);
				separator.doFillIntoGrid(composite, nColumns,convertHeightInCharsToPixels(1));
			}

			/**
			 * Creates the controls for a given field.
			 */
			protected void createFieldControls(RaceSplitsMiscField attributeField, Composite composite, int nColumns) {
				switch(attributeField) {
				case RACE:
					raceDialogField.doFillIntoGrid(composite, nColumns);
					LayoutUtil.setWidthHint(raceDialogField.getFieldControl(), getMaxFieldWidth());
					break;
                default:
					logger.error("Unknown attribute field '"+attributeField+"'");
				}
			}
		
		public ResourceLocator getResourceLocator() {
			return CrewSplitsEditorPlugin.getPlugin();
		}

		/**
		 * Null until a non-null race has been chosen in the field.
		 */
		public Race getRace() {
			return race;
		}
			
		} //end of raceSplits MiscWizardPage wizard page   
		/**
		 * Returns the RaceSplits passed to the constructor, which the page edits in place.
		 */
		public RaceSplits getRaceSplits() {
			return raceSplits;
		}
		
	} //end of class
