/*
 * Plain bean of fifteen optional vehicle and driver attributes, each mapped to a same-named Xml
 * attribute with none required. It neither extends AnnotationValidator nor tracks modification, so
 * setters only store values. Only plateYear and vehicleYear are numeric; every other value,
 * including speeds, flags and blood alcohol content, stays text with no parsing or range check.
 */
package com.solnonex.cms;

import com.solnonex.annotations.xml.XmlAttribute;
import com.solnonex.annotations.xml.XmlRootElement;

@XmlRootElement(name = "BMVInfo")
public class BMVInfo
{
	/**
	 * Blood alcohol content is kept as a string, so its precision and format are whatever the
	 * caller supplies.
	 */
	private String bloodAlcoholContent;
	private String catsRecordTypeCode;
	/**
	 * The four flag fields are strings, not booleans, so any text can be stored and no value is
	 * checked.
	 */
	private String commercialDLFlag;
	private String commercialVehicleFlag;
	/**
	 * Driver speed and speed limit are both text, so any comparison between them needs parsing by
	 * the caller.
	 */
	private String driverSpeed;
	private String drugFlag;
	private String hazardousMaterialsFlag;
	/**
	 * Plate number, state and year describe the registration; only the year is a boxed Integer,
	 * which reads null when unset.
	 */
	private String plateNumber;
	private String plateState;
	private Integer plateYear;
	private String speedLimit;
	/**
	 * Vehicle class, make and type code are stored as free text.
	 */
	private String vehicleClassCode;
	private String vehicleMake;
	private String vehicleTypeCode;
	/**
	 * Boxed Integer, so an unset vehicle year is null rather than zero.
	 */
	private Integer vehicleYear;

	@XmlAttribute(name = "BloodAlcoholContent")
	public String getBloodAlcoholContent() { return bloodAlcoholContent; }	
	public void setBloodAlcoholContent(String value) { this.bloodAlcoholContent = value; }
	@XmlAttribute(name = "CatsRecordTypeCode")
	public String getCatsRecordTypeCode() { return catsRecordTypeCode; }	
	public void setCatsRecordTypeCode(String value) { this.catsRecordTypeCode = value; }
	@XmlAttribute(name = "CommercialDLFlag")
	public String getCommercialDLFlag() { return commercialDLFlag; }	
	public void setCommercialDLFlag(String value) { this.commercialDLFlag = value; }
	@XmlAttribute(name = "CommercialVehicleFlag")
	public String getCommercialVehicleFlag() { return commercialVehicleFlag; }	
	public void setCommercialVehicleFlag(String value) { this.commercialVehicleFlag = value; }
	@XmlAttribute(name = "DriverSpeed")
	public String getDriverSpeed() { return driverSpeed; }	
	public void setDriverSpeed(String value) { this.driverSpeed = value; }
	@XmlAttribute(name = "DrugFlag")
	public String getDrugFlag() { return drugFlag; }	
	public void setDrugFlag(String value) { this.drugFlag = value; }
	@XmlAttribute(name = "HazardousMaterialsFlag")
	public String getHazardousMaterialsFlag() { return hazardousMaterialsFlag; }	
	public void setHazardousMaterialsFlag(String value) { this.hazardousMaterialsFlag = value; }
	@XmlAttribute(name = "PlateNumber")
	public String getPlateNumber() { return plateNumber; }	
	public void setPlateNumber(String value) { this.plateNumber = value; }
	@XmlAttribute(name = "PlateState")
	public String getPlateState() { return plateState; }	
	public void setPlateState(String value) { this.plateState = value; }
	@XmlAttribute(name = "PlateYear")
	public Integer getPlateYear() { return plateYear; }	
	public void setPlateYear(Integer value) { this.plateYear = value; }
	@XmlAttribute(name = "SpeedLimit")
	public String getSpeedLimit() { return speedLimit; }	
	public void setSpeedLimit(String value) { this.speedLimit = value; }
	@XmlAttribute(name = "VehicleClassCode")
	public String getVehicleClassCode() { return vehicleClassCode; }	
	public void setVehicleClassCode(String value) { this.vehicleClassCode = value; }
	@XmlAttribute(name = "VehicleMake")
	public String getVehicleMake() { return vehicleMake; }	
	public void setVehicleMake(String value) { this.vehicleMake = value; }
	@XmlAttribute(name = "VehicleTypeCode")
	public String getVehicleTypeCode() { return vehicleTypeCode; }	
	public void setVehicleTypeCode(String value) { this.vehicleTypeCode = value; }
	@XmlAttribute(name = "VehicleYear")
	public Integer getVehicleYear() { return vehicleYear; }	
	public void setVehicleYear(Integer value) { this.vehicleYear = value; }
}
