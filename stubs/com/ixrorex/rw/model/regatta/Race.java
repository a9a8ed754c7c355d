/*
 * Stand-in for the regatta model (com.ixrorex.rw.model.regatta), which no registry serves.
 */
package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.ecore.EObject;

public interface Race extends EObject {
}
