/*
 * Shared mutable status that EcgService fills from device packets and posts to the ECG screen; cd
 * holds the samples of the recording in progress.
 */
package ble.service;

import ble.CircleData;

public class EcgStatus {
	public boolean isData;
	public boolean isLink;
	public boolean isNoLoading;
	public boolean isSaving;
	public boolean isSaving241;
	/**
	 * Mirrors EcgSave's state value of 0, 1 or 2.
	 */
	public int isSaving242;
	public boolean isNewDev;
	public int eng;

	public int initStartValue;
	public boolean isHotry = false;
	public CircleData cd = new CircleData();
	public CircleData oldcd = new CircleData();
	{
		oldcd.isSos = true;
	}

	@Override
	public String toString() {
		return "EcgStatus [isData=" + isData + ", isLink=" + isLink
				+ ", isNoLoading=" + isNoLoading + ", isSaving=" + isSaving
				+ ", isSaving241=" + isSaving241 + ", isSaving242="
				+ isSaving242 + ", isNewDev=" + isNewDev + ", eng=" + eng
				+ ", initStartValue=" + initStartValue + "]";
	}
	
}
