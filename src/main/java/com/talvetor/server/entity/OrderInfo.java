/*
 * Holds the data for one order: hospital, department, clinic type and fee, expert, age and sex
 * limits, visit date and time, and three lists of nested parts. TimeSection holds time slots,
 * RequiredConfig groups RequiredEntry items per visit type, and PlayChannel holds a channel name
 * and id. Each TimeSection, RequiredConfig and RequiredEntry keeps a final reference to the
 * OrderInfo passed to its constructor, so parts are built after their order. A RequiredEntry
 * compiles its validator once in setValidator and reuses the Pattern in validate.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderInfo implements Serializable {

    private static final long serialVersionUID = -5847370289249899029L;
    private String hospDeptId;
    /**
     * deptName through expertName, and visitDate and visiteTime below, have setters but no
     * getters, so toString is their only reader in this class; hospId has neither a getter nor a
     * setter.
     */
    private String deptName;
    private int clinicFee;
    private String clinicTypeId;
    private String clinicTypeName;
    private String hospId;
    private String hospName;
    private String expertId;
    private String expertName;

    /**
     * The limits are plain ints that default to 0 when unset; nothing in this class compares any
     * value against them.
     */
    private int ageLowerLimit;
    private int ageTopLimit;
    private int sexLimit;
    private String visitDate;
    private String visiteTime;
    private boolean hasEscort;
    /**
     * All three lists start empty, so their getters return non-null until a setter stores null;
     * the getters hand out the stored list itself, so adding an item there changes this order.
     */
    private List<TimeSection> timeSections = new ArrayList<TimeSection>();
    private List<RequiredConfig> requiredConfigs = new ArrayList<RequiredConfig>();
    private List<PlayChannel> playChannels = new ArrayList<PlayChannel>();

    /**
     * @return the hospDeptId
     */
    public String getHospDeptId() {
        return hospDeptId;
    }

    /**
     * @param hospDeptId the hospDeptId to set
     */
    public void setHospDeptId(String hospDeptId) {
        this.hospDeptId = hospDeptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setClinicFee(int clinicFee) {
        this.clinicFee = clinicFee;
    }

    public void setClinicTypeId(String clinicTypeId) {
        this.clinicTypeId = clinicTypeId;
    }

    public void setClinicTypeName(String clinicTypeName) {
        this.clinicTypeName = clinicTypeName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    /**
     * @return the ageLowerLimit
     */
    public int getAgeLowerLimit() {
        return ageLowerLimit;
    }

    /**
     * @param ageLowerLimit the ageLowerLimit to set
     */
    public void setAgeLowerLimit(int ageLowerLimit) {
        this.ageLowerLimit = ageLowerLimit;
    }

    /**
     * @return the ageTopLimit
     */
    public int getAgeTopLimit() {
        return ageTopLimit;
    }

    /**
     * @param ageTopLimit the ageTopLimit to set
     */
    public void setAgeTopLimit(int ageTopLimit) {
        this.ageTopLimit = ageTopLimit;
    }

    /**
     * @return the sexLimit
     */
    public int getSexLimit() {
        return sexLimit;
    }

    /**
     * @param sexLimit the sexLimit to set
     */
    public void setSexLimit(int sexLimit) {
        this.sexLimit = sexLimit;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisiteTime(String visiteTime) {
        this.visiteTime = visiteTime;
    }

    public boolean isHasEscort() {
        return hasEscort;
    }

    public void setHasEscort(boolean hasEscort) {
        this.hasEscort = hasEscort;
    }

    public List<TimeSection> getTimeSections() {
        return timeSections;
    }

    /**
     * Replaces the list reference rather than copying its elements, so later changes to the
     * caller's list show up here.
     */
    public void setTimeSections(List<TimeSection> timeSections) {
        this.timeSections = timeSections;
    }

    public List<RequiredConfig> getRequiredConfigs() {
        return requiredConfigs;
    }

    public void setRequiredConfigs(List<RequiredConfig> requiredConfigs) {
        this.requiredConfigs = requiredConfigs;
    }

    /**
     * playChannels is left out, and the nested toString methods omit their order back reference,
     * which keeps this output from looping back into OrderInfo.toString without end.
     */
    @Override
    public String toString() {
        return "OrderInfo [hospDeptId=" + hospDeptId + ", deptName=" + deptName
                + ", clinicFee=" + clinicFee + ", clinicTypeId=" + clinicTypeId
                + ", clinicTypeName=" + clinicTypeName + ", hospId=" + hospId
                + ", hospName=" + hospName + ", expertId=" + expertId
                + ", expertName=" + expertName + ", ageLowerLimit="
                + ageLowerLimit + ", ageTopLimit=" + ageTopLimit
                + ", sexLimit=" + sexLimit + ", visitDate=" + visitDate
                + ", visiteTime=" + visiteTime + ", hasEscort=" + hasEscort
                + ", timeSections=" + timeSections + ", requiredConfigs="
                + requiredConfigs + "]";
    }

    /**
     * Holds one time section of this order, with an id, an available count and a display string.
     */
    public static class TimeSection implements Serializable {
        private static final long serialVersionUID = -7491119164891971117L;

        private String timeId;
        private int availableNumber;
        private String timeSectionString;
        /**
         * Package-private final back reference, set once by the constructor. There is no
         * no-argument constructor, so a section can't exist without an order, and serializing a
         * section writes its order along with it; Java serialization keeps the shared instance and
         * the cycle intact.
         */
        final OrderInfo order;

        public TimeSection(OrderInfo order) {
            this.order = order;
        }

        /**
         * @return the timeId
         */
        public String getTimeId() {
            return timeId;
        }

        /**
         * @param timeId the timeId to set
         */
        public void setTimeId(String timeId) {
            this.timeId = timeId;
        }

        /**
         * There is no check here, so a negative or zero count is stored as given; the count has no
         * getter and is read only by toString.
         */
        public void setAvailableNumber(int availableNumber) {
            this.availableNumber = availableNumber;
        }

        public String getTimeSectionString() {
            return timeSectionString;
        }

        public void setTimeSectionString(String timeSectionString) {
            this.timeSectionString = timeSectionString;
        }

        @Override
        public String toString() {
            return "TimeSection [timeId=" + timeId + ", availableNumber="
                    + availableNumber + ", timeSectionString="
                    + timeSectionString + "]";
        }
    }

    /**
     * Holds the entries for one visit type, identified by visiteTypeId and visiteTypeName, with a
     * flag saying whether the group is required.
     */
    public static class RequiredConfig implements Serializable {
        private static final long serialVersionUID = -2150481111866223655L;
        final OrderInfo order;
        private String visiteTypeId;
        private String visiteTypeName;
        private boolean required;
        private boolean selected;
        private List<RequiredEntry> requiredEntries;

        /**
         * Sets required to false explicitly and creates an empty entry list, so getRequiredEntries
         * returns non-null for a new config.
         */
        public RequiredConfig(OrderInfo order) {
            this.order = order;
            this.required = false;
            this.requiredEntries = new ArrayList<RequiredEntry>();
        }

        /**
         * @return the visiteTypeId
         */
        public String getVisiteTypeId() {
            return visiteTypeId;
        }

        /**
         * @param visiteTypeId the visiteTypeId to set
         */
        public void setVisiteTypeId(String visiteTypeId) {
            this.visiteTypeId = visiteTypeId;
        }

        /**
         * @return the visiteTypeName
         */
        public String getVisiteTypeName() {
            return visiteTypeName;
        }

        /**
         * @param visiteTypeName the visiteTypeName to set
         */
        public void setVisiteTypeName(String visiteTypeName) {
            this.visiteTypeName = visiteTypeName;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public boolean isRequired() {
            return required;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public List<RequiredEntry> getRequiredEntries() {
            return requiredEntries;
        }

        public void setRequiredEntries(List<RequiredEntry> requiredEntries) {
            this.requiredEntries = requiredEntries;
        }

        @Override
        public String toString() {
            return "RequiredConfig [visiteTypeId=" + visiteTypeId
                    + ", visiteTypeName=" + visiteTypeName
                    + ", requiredEntries=" + requiredEntries + "]";
        }
    }

    /**
     * Holds one entry with a name, a memo, an integer type, an optional regular-expression
     * validator, a required flag and a list of NameValues choices.
     */
    public static class RequiredEntry implements Serializable {
        private static final long serialVersionUID = -6766792777223220215L;
        final OrderInfo order;
        private String name;
        private String memo;
        private int type;
        private String validator;
        private boolean required;
        /**
         * Compiled form of validator; it stays null until setValidator receives a non-empty
         * string, and validate skips matching while it is null.
         */
        private Pattern validatorPattern;

        private List<NameValues> nameValues;

        /**
         * Starts with no compiled pattern and an empty choice list, so getNameValues returns
         * non-null for a new entry.
         */
        public RequiredEntry(OrderInfo order) {
            this.order = order;
            this.validatorPattern = null;
            nameValues = new ArrayList<NameValues>();
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @param memo the memo to set
         */
        public void setMemo(String memo) {
            this.memo = memo;
        }

        /**
         * Compiles at set time, so a malformed expression throws PatternSyntaxException here
         * rather than in validate. A null or empty argument replaces the validator string and
         * sets validatorPattern to null.
         */
        public void setValidator(String validator) {
            this.validator = validator;
            if (validator != null && !validator.equals(""))
                this.validatorPattern = Pattern.compile(validator);
            else
                this.validatorPattern = null;
        }

        // Empty input or a missing pattern counts as valid.
        public boolean validate(String n) {
            // matches() requires the whole input to fit the pattern, not just a substring: with
            // the pattern \d{3}, the input 123 passes while 1234 and a12 fail.
            if (n != null && !n.equals("") && validatorPattern != null) {
                Matcher matcher = validatorPattern.matcher(n);
                return matcher.matches();
            }
            return true;
        }

        public List<NameValues> getNameValues() {
            return nameValues;
        }

        public void setNameValues(List<NameValues> nameValues) {
            this.nameValues = nameValues;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "RequiredEntry [name=" + name + ", memo=" + memo + ", type="
                    + type + ", validator=" + validator + ", nameValues="
                    + nameValues + "]";
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }
    }

    /**
     * Holds a channel name and id with getters only; no method in this class assigns either field.
     */
    public static class PlayChannel implements Serializable {
        private static final long serialVersionUID = -8709921707800140204L;
        private String channelName;
        private String channelId;

        public String getChannelName() {
            return channelName;
        }

        public String getChannelId() {
            return channelId;
        }
    }

    /**
     * Returns the stored list itself and has no matching setter, so the only way shown to change
     * its contents is through the returned list.
     */
    public List<PlayChannel> getPlayChannels() {
        return playChannels;
    }

}
