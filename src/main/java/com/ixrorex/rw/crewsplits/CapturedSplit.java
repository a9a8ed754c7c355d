package com.ixrorex.rw.crewsplits;

import com.ixrorex.rw.model.regatta.CapturedResultsVersion;
import com.ixrorex.rw.model.regatta.SplitResult;

import org.eclipse.emf.ecore.EObject;

/**
 * One split result, captured in one of the result versions.
 */
public interface CapturedSplit extends EObject {
	CapturedResultsVersion getVersion();

	void setVersion(CapturedResultsVersion version);

	SplitResult getSplitResult();

	void setSplitResult(SplitResult splitResult);

	SplitStatus getStatus();

	void setStatus(SplitStatus status);
}
