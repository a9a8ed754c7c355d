package com.ixrorex.rw.crewsplits.wizard;

import com.ixrorex.emf.editoradapter.wizards.EMFStatusWizardPage;
import com.ixrorex.emf.editoradapter.wizards.EObjectCustomizerWizard;
import com.ixrorex.emf.editoradapter.wizards.StatusInfo;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.DialogField;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.EcoreDialogField;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.LayoutUtil;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.Separator;
import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.CrewSplitsPackage;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.SplitStatus;
import com.ixrorex.rw.crewsplits.presentation.CrewSplitsEditorPlugin;
import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.SplitResult;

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
 * <!-- begin-user-doc --> A sample Wizard that shows how to create a new object of type 'Captured Split'. <!-- end-user-doc -->
 * @generated
 */
public class MilestoneResultSetCapturedSplitInitWizard extends EObjectCustomizerWizard
{
	enum CapturedSplitMiscField
	{
		SPLIT_RESULT, VERSION, STATUS
	}

	private Logger logger = Logger.getLogger(MilestoneResultSetCapturedSplitInitWizard.class);

	protected EditingDomain editingDomain;
	protected AdapterFactory adapterFactory;

	private CapturedSplitMiscWizardPage newCapturedSplitMiscPage;

	private CapturedSplit capturedSplit;

	protected MilestoneResultSet parentMilestoneResultSet;

	/**
	 * @generated
	 */
	public MilestoneResultSetCapturedSplitInitWizard(EditingDomain editingDomain,
			CapturedSplit capturedSplit,
			MilestoneResultSet parentMilestoneResultSet)
	{
		this.capturedSplit = capturedSplit;
		this.parentMilestoneResultSet = parentMilestoneResultSet;
		this.editingDomain = editingDomain;
		if (editingDomain instanceof AdapterFactoryEditingDomain)
		{
			adapterFactory = ((AdapterFactoryEditingDomain) editingDomain).getAdapterFactory();
			URL url = (URL) getResourceLocator().getImage("full/wizban/newsuite_wiz");
			ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);
			setDefaultPageImageDescriptor(imageDescriptor);
			setWindowTitle("Create New CapturedSplit");
		}
		else
		{
			logger.error("Cannot find an adapter factory");
			throw new IllegalArgumentException("EditingDomain argument must be class AdapterFactoryEditing Domain");
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void addPages()
	{
		super.addPages();

		if (wizardExtender != null)
		{
			List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();
			IWizardPage page = wizardExtender.getReplaceWizardPage(CapturedSplitMiscWizardPage.PAGE_NAME);
			if (page != null)
			{
				wizardPages.add(page);
			}
			else
			{
				newCapturedSplitMiscPage = new CapturedSplitMiscWizardPage("Misc fields for new capturedSplit");
				wizardPages.add(newCapturedSplitMiscPage);
			}

			/*
			 * check to see if we want to replace or add pages for anything else
			 */
			super.getNewWizardPages(wizardPages);

			// add the remaining wizard pages
			for (Iterator<IWizardPage> it = wizardPages.iterator(); it.hasNext();)
			{
				IWizardPage wizardPage = it.next();
				super.addPage(wizardPage);
			}

			// now we shall initialize all these nice little pages!
			wizardExtender.initWizardPages(wizardPages);
		}
		else
		{
			newCapturedSplitMiscPage = new CapturedSplitMiscWizardPage("Misc fields for new capturedSplit");
			super.addPage(newCapturedSplitMiscPage);

		}
	}


	protected void finishPage(IProgressMonitor monitor) throws InterruptedException, Exception, CoreException
	{
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean performFinish()
	{
		if (newCapturedSplitMiscPage == null || newCapturedSplitMiscPage.getSplitResult() != null && newCapturedSplitMiscPage.getVersion() != null
				&& newCapturedSplitMiscPage.getStatus() != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean performCancel()
	{
		return super.performCancel();
	}

	/**
	 * @generated NOT
	 */
	public ResourceLocator getResourceLocator()
	{
		return CrewSplitsEditorPlugin.getPlugin();
	}

	/**
	 * @generated NOT
	 */
	public String getString(String key)
	{
		return getResourceLocator().getString(key);
	}

	/**
	 * @generated NOT
	 */
	protected String getString(String key, String firstKey, String secondKey)
	{
		ResourceLocator resourceLocator = getResourceLocator();
		return resourceLocator.getString(key, new Object[] { resourceLocator.getString(firstKey), resourceLocator.getString(secondKey) });
	}


	/**
	 * @generated NOT
	 */
	public Command getCommand()
	{
		if (newCapturedSplitMiscPage == null) // replaced by the extender's page: no values to set
		{
			return IdentityCommand.INSTANCE;
		}
		CompoundCommand cmd = new CompoundCommand();

		SplitResult splitResult = newCapturedSplitMiscPage.getSplitResult();

		cmd.append(SetCommand.create(editingDomain, capturedSplit, CrewSplitsPackage.eINSTANCE.getCapturedSplit_SplitResult(), splitResult));

		CapturedResultsVersion version = newCapturedSplitMiscPage.getVersion();
		cmd.append(SetCommand.create(editingDomain, capturedSplit, CrewSplitsPackage.eINSTANCE.getCapturedSplit_Version(), version));

		SplitStatus status = newCapturedSplitMiscPage.getStatus();
		cmd.append(SetCommand.create(editingDomain, capturedSplit, CrewSplitsPackage.eINSTANCE.getCapturedSplit_Status(), status));

		return cmd;
	}

	public CapturedSplit getCapturedSplit()
	{
		return capturedSplit;
	}

	/**
	 * @generated NOT
	 */
	private class CapturedSplitMiscWizardPage extends EMFStatusWizardPage
	{
		private Logger logger = Logger.getLogger(CapturedSplitMiscWizardPage.class);

		public static final String PAGE_NAME = "CapturedSplitMiscWizardPage";

		protected IStatus splitResultStatus;

		protected EcoreDialogField splitResultDialogField;

		protected SplitResult splitResult;

		protected IStatus versionStatus;

		protected EcoreDialogField versionDialogField;

		protected CapturedResultsVersion VERSION_EDEFAULT = CapturedResultsVersion.PRIMARY;
		protected CapturedResultsVersion version = VERSION_EDEFAULT;

		protected IStatus statusStatus;

		protected EcoreDialogField statusDialogField;

		protected SplitStatus STATUS_EDEFAULT = SplitStatus.CAPTURED;
		protected SplitStatus status = STATUS_EDEFAULT;

		/**
		 * @generated NOT
		 */
		public CapturedSplitMiscWizardPage(String pageName)
		{
			super(pageName, adapterFactory);
			setDescription(pageName);
			EMFStatusWizardPage.FieldListener adapter = new EMFStatusWizardPage.FieldListener(this)
			{
				@Override
				public void dialogFieldChanged(DialogField<?> field)
				{
					CapturedSplitMiscWizardPage.this.handleFieldChanged(field);
					super.dialogFieldChanged(field);
				}
			};

			EStructuralFeature splitResultFeature = CrewSplitsPackage.Literals.CAPTURED_SPLIT__SPLIT_RESULT;
			splitResultDialogField = createEcoreDialogField(capturedSplit, splitResultFeature, adapter);
			splitResultStatus = new StatusInfo();

			EStructuralFeature versionFeature = CrewSplitsPackage.Literals.CAPTURED_SPLIT__VERSION;
			versionDialogField = createEcoreDialogField(capturedSplit, versionFeature, adapter);
			versionStatus = new StatusInfo();

			EStructuralFeature statusFeature = CrewSplitsPackage.Literals.CAPTURED_SPLIT__STATUS;
			statusDialogField = createEcoreDialogField(capturedSplit, statusFeature, adapter);
			statusStatus = new StatusInfo();

			setTitle("Create a new capturedSplit");
		}

		/**
		 * @generated NOT
		 */

		public void init(IStructuredSelection selection)
		{
			splitResultDialogField.setValue(capturedSplit.getSplitResult());
			if (capturedSplit.getVersion() != null && !capturedSplit.getVersion().equals(VERSION_EDEFAULT))
			{
				versionDialogField.setValue(capturedSplit.getVersion());
			}
			else
			{
				versionDialogField.setValue(version);
			}
			if (capturedSplit.getStatus() != null && !capturedSplit.getStatus().equals(STATUS_EDEFAULT))
			{
				statusDialogField.setValue(capturedSplit.getStatus());
			}
			else
			{
				statusDialogField.setValue(status);
			}

			doStatusUpdate();
		}

		/**
		 * @generated NOT
		 */
		@Override
		public Control getControl()
		{
			Control pageControl = super.getControl();
			init(null);
			return pageControl;
		}

		/**
		 * @generated NOT
		 */
		protected IStatus[] getAllStatuses()
		{
			return new IStatus[] { splitResultStatus, versionStatus, statusStatus };
		}

		/**
		 * This method is called when ever a text control value are changed.
		 * 
		 * @generated NOT
		 */
		protected void handleFieldChanged(DialogField<?> field)
		{
			if (field == splitResultDialogField)
			{
				splitResultStatus = handleFieldChanged(CapturedSplitMiscField.SPLIT_RESULT);
			}
			else if (field == versionDialogField)
			{
				versionStatus = handleFieldChanged(CapturedSplitMiscField.VERSION);
			}
			else if (field == statusDialogField)
			{
				statusStatus = handleFieldChanged(CapturedSplitMiscField.STATUS);
			}
		}


		/**
		 * This method handles the update logic for when anything changes.
		 * 
		 * @generated NOT
		 */
		protected IStatus handleFieldChanged(CapturedSplitMiscField attributeField)
		{
			StatusInfo dialogFieldStatus = new StatusInfo();
			switch (attributeField)
			{
				case SPLIT_RESULT:
				{
					if (splitResultDialogField.getValue() == null)
					{
						dialogFieldStatus.setError("Must supply " + splitResultDialogField.getLabelControl(null).getText());
					}
					else
					{
						splitResult = (SplitResult) splitResultDialogField.getValue();
						capturedSplit.setSplitResult(splitResult);
						dialogFieldStatus.setOK();
					}
					break;
				}

				case VERSION:
				{
					if (versionDialogField.getValue() == null)
					{
						dialogFieldStatus.setError("Must supply " + versionDialogField.getLabelControl(null).getText());
					}
					else
					{
						version = (CapturedResultsVersion) versionDialogField.getValue();
						capturedSplit.setVersion(version);
						dialogFieldStatus.setOK();
					}
					break;
				}

				case STATUS:
				{
					if (statusDialogField.getValue() == null)
					{
						dialogFieldStatus.setError("Must supply " + statusDialogField.getLabelControl(null).getText());
					}
					else
					{
						status = (SplitStatus) statusDialogField.getValue();
						capturedSplit.setStatus(status);
						dialogFieldStatus.setOK();
					}
					break;
				}

				default:
					dialogFieldStatus.setError("Unknown attribute field '" + attributeField + "'");
					logger.error("Unknown attribute field '" + attributeField + "'");
					break;
			}

			return dialogFieldStatus;
		}

		/**
		 * @generated NOT
		 */
		@Override
		public boolean isPageComplete()
		{
			if (super.isPageComplete() && isRequiredFieldsComplete())
			{
				return true;
			}
			return false;
		}

		/**
		 * @generated NOT
		 */
		public boolean isRequiredFieldsComplete()
		{
			if (newCapturedSplitMiscPage.getSplitResult() != null && newCapturedSplitMiscPage.getVersion() != null
					&& newCapturedSplitMiscPage.getStatus() != null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}



		/**
		 * Creates the wizard page control.
		 * 
		 * @generated NOT
		 */
		public void createControl(Composite parent)
		{
			initializeDialogUnits(parent);

			Composite composite = new Composite(parent, SWT.NONE);
			int nColumns = 4;

			GridLayout layout = new GridLayout();
			layout.numColumns = nColumns;

			composite.setLayout(layout);

			// in create mode the new split is attached to its parent only while the field controls are built
			try
			{
				if (mode == EObjectCustomizerWizard.Mode.CREATE)
				{
					parentMilestoneResultSet.eSetDeliver(false);
					capturedSplit.eSetDeliver(false);
					parentMilestoneResultSet.getCapturedSplit().add(capturedSplit);
				}

				createFieldControls(CapturedSplitMiscField.SPLIT_RESULT, composite, nColumns);

				createFieldControls(CapturedSplitMiscField.VERSION, composite, nColumns);

				createFieldControls(CapturedSplitMiscField.STATUS, composite, nColumns);
			}
			finally
			{
				if (mode == EObjectCustomizerWizard.Mode.CREATE)
				{
					parentMilestoneResultSet.getCapturedSplit().remove(capturedSplit);
					parentMilestoneResultSet.eSetDeliver(true);
					capturedSplit.eSetDeliver(true);
				}
			}

			setControl(composite);
			Dialog.applyDialogFont(composite);

		}

		/**
		 * @generated NOT
		 */
		@Override
		public void setVisible(boolean visible)
		{
			super.setVisible(visible);
			if (visible)
			{
				setFocus();
			}
		}

		/**
		 * Sets focus to a part of the page.
		 * 
		 * @generated NOT
		 */
		protected void setFocus()
		{
			splitResultDialogField.setFocus();
		}

		/**
		 * Returns the width hint, in pixels, for the field controls.
		 * 
		 * @generated NOT
		 */
		protected int getMaxFieldWidth()
		{
			return convertWidthInCharsToPixels(40);
		}

		/**
		 * creates a separator line. Expects a GridLayout with at least 2 columns.
		 * 
		 * @generated NOT
		 */
		protected void createSeparator(Composite composite, int nColumns)
		{
			(new Separator(SWT.SEPARATOR | SWT.HORIZONTAL)).doFillIntoGrid(composite, nColumns,
					convertHeightInCharsToPixels(1));
		}


		/**
		 * creates the controls for the specified field. Expects a GridLayout with at least 3 columns.
		 * 
		 * @generated NOT
		 */
		protected void createFieldControls(CapturedSplitMiscField attributeField, Composite parent, int nColumns)
		{
			switch (attributeField)
			{
				case SPLIT_RESULT:
				{


					splitResultDialogField.doFillIntoGrid(parent, nColumns);
					LayoutUtil.setWidthHint(splitResultDialogField.getFieldControl(), getMaxFieldWidth());

					break;
				}

				case VERSION:
				{


					versionDialogField.doFillIntoGrid(parent, nColumns);
					LayoutUtil.setWidthHint(versionDialogField.getFieldControl(), getMaxFieldWidth());

					break;
				}

				case STATUS:
				{


					statusDialogField.doFillIntoGrid(parent, nColumns);
					LayoutUtil.setWidthHint(statusDialogField.getFieldControl(), getMaxFieldWidth());

					break;
				}

				default:
					logger.error("Unknown attribute field '" + attributeField + "'");
					break;
			}
		}

		/**
		 * @generated NOT
		 */
		public ResourceLocator getResourceLocator()
		{
			return CrewSplitsEditorPlugin.getPlugin();
		}

		public SplitResult getSplitResult()
		{
			return splitResult;
		}


		public CapturedResultsVersion getVersion()
		{
			return version;
		}


		public SplitStatus getStatus()
		{
			return status;
		}


	}

}
