/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: a dialog field for one feature of one EObject. References and enums are chosen from a
 * combo of EMF's choices; other data types are typed as text and converted by EMF.
 */
package com.ixrorex.emf.editoradapter.wizards.dialogfields;

import com.ixrorex.emf.editoradapter.wizards.EMFStatusWizardPage.FieldListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class EcoreDialogField extends DialogField<Object> {
	private final EObject eObject;
	private final EStructuralFeature feature;
	private final ItemPropertyDescriptor propertyDescriptor;
	private Object value;
	private List<Object> choices;
	private Control fieldControl;
	private boolean showingValue;

	public EcoreDialogField(AdapterFactory adapterFactory, EObject eObject, EStructuralFeature feature, FieldListener fieldListener) {
		super(feature.getName(), fieldListener);
		this.eObject = eObject;
		this.feature = feature;
		this.propertyDescriptor = new ItemPropertyDescriptor(adapterFactory, feature.getName(), feature.getName(), feature);
	}

	/**
	 * A reference's choices are the objects reachable from the field's object when this runs.
	 */
	@Override
	protected Control createFieldControl(Composite parent) {
		Collection<?> choiceOfValues = propertyDescriptor.getChoiceOfValues(eObject);
		if (choiceOfValues != null) {
			choices = new ArrayList<Object>(choiceOfValues);
			IItemLabelProvider labelProvider = propertyDescriptor.getLabelProvider(eObject);
			Combo combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
			for (Object choice : choices) {
				combo.add(labelProvider.getText(choice));
			}
			combo.addListener(SWT.Selection, event -> userChanged(combo.getSelectionIndex() < 0 ? null : choices.get(combo.getSelectionIndex())));
			fieldControl = combo;
		} else {
			Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
			text.addListener(SWT.Modify, event -> userChanged(fromText(text.getText())));
			fieldControl = text;
		}
		showValue();
		return fieldControl;
	}

	@Override
	public Control getFieldControl() {
		return fieldControl;
	}

	/**
	 * The chosen object or literal, or the typed text converted; null for no choice, or for text
	 * that is empty or does not convert.
	 */
	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
		showValue();
		dialogFieldChanged();
	}

	private void userChanged(Object newValue) {
		if (!showingValue) {
			value = newValue;
			dialogFieldChanged();
		}
	}

	private void showValue() {
		showingValue = true;
		if (fieldControl instanceof Combo) {
			((Combo) fieldControl).select(choices.indexOf(value));
		} else if (fieldControl instanceof Text) {
			((Text) fieldControl).setText(value == null ? "" : EcoreUtil.convertToString((EDataType) feature.getEType(), value));
		}
		showingValue = false;
	}

	private Object fromText(String text) {
		try {
			return text.isEmpty() ? null : EcoreUtil.createFromString((EDataType) feature.getEType(), text);
		} catch (RuntimeException notConvertible) {
			return null;
		}
	}
}
