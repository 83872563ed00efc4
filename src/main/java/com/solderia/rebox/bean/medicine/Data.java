/*
 * Carries separate medicine and dosage String lists; nothing here keeps their sizes or positions
 * aligned, and the setters store references as given.
 */
package com.solderia.rebox.bean.medicine;

import java.util.List;

public class Data {

	private List<String> medicineList;
	private List<String> dosageList;

	public void setMedicineList(List<String> medicineList) {
		this.medicineList = medicineList;
	}

	public List<String> getMedicineList() {
		return medicineList;
	}

	public void setDosageList(List<String> dosageList) {
		this.dosageList = dosageList;
	}

	public List<String> getDosageList() {
		return dosageList;
	}

}
