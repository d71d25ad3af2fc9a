/*
 * Holds one shift as a serializable bean: id, capacity, date, start and end times, department and
 * doctor names, booked count and a Status value. The accessors store and return values as given.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.Date;

public class ShiftTable implements Serializable {

    private static final long serialVersionUID = 6779069392126792886L;

    private String shiftId;
    /**
     * capacity and bookedNum are independent ints; nothing here checks that bookedNum stays within
     * capacity or sets status from them.
     */
    private int capacity;
    private Date shiftDate;
    /**
     * The times are kept as Strings separate from shiftDate, so no parsing happens here and no
     * check that start comes before end.
     */
    private String startTime;
    private String endTime;
    private String deptName;
    private String doctName;
    private int bookedNum;
    private Status status;

    /**
     * @return the shiftId
     */
    public String getShiftId() {
        return shiftId;
    }

    /**
     * @param shiftId the shiftId to set
     */
    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    /**
     * @return the capacity
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     * @param capacity the capacity to set
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /**
     * @return the shiftDate
     */
    public Date getShiftDate() {
        // Returns the stored mutable Date itself, so changing the returned object changes this
        // shift's date.
        return shiftDate;
    }

    /**
     * @param shiftDate the shiftDate to set
     */
    public void setShiftDate(Date shiftDate) {
        this.shiftDate = shiftDate;
    }

    /**
     * @return the startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @return the doctName
     */
    public String getDoctName() {
        return doctName;
    }

    /**
     * @param doctName the doctName to set
     */
    public void setDoctName(String doctName) {
        this.doctName = doctName;
    }

    public void setBookedNum(int bookedNum) {
        this.bookedNum = bookedNum;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public enum Status {
        /**
         * Each constant has an empty body, which makes it an instance of an anonymous subclass;
         * compare constants with == or getDeclaringClass rather than getClass() == Status.class.
         */
        OVER {}, CANCELED {}, STOPPED {}, FULL {}, AVAILABLE {}, INAVAILABLE {}
    }

	private String hospDeptId;

	public String getDeptName() {
		return deptName;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}
}
