/*
 * Holds the data for one field activity record, and has no behaviour beyond storing values. Shared
 * fields (sync flag, sync error, creation date, activity type) sit beside separate groups for
 * meetings, trainings, no-visit days, school visits and calls. Each field is read and written only
 * through its public getter and setter, with no validation and no link between fields. Any String
 * left unset reads back as null and any int as 0. toString joins almost every field into one
 * bracketed text for inspection.
 */
package com.tellanex.activityDetails;

/**
 * Nothing in the class ties activity_type to the field groups that are filled. A record of one
 * kind leaves the other groups at their default values, and a caller must decide which group to
 * read. There is no explicit constructor, so every instance starts with every String null and
 * every int 0.
 */
public class ActivityModel {


    /**
     * Returns the stored text as it is. Because the flag is a String rather than a boolean,
     * callers must compare text. An instance whose flag was never set returns null, not a false
     * value.
     */
    public String getIs_synched() {
        return is_synched;
    }

    /**
     * Declaring a field after the getter that reads it is legal in Java. The order of members has
     * no effect on how the class behaves.
     */
    private String is_synched;

    /**
     * Stores any text, including null or an empty string. Nothing here restricts the flag to a
     * fixed set of values.
     */
    public void setIs_synched(String is_synched) {
        this.is_synched = is_synched;
    }

    /**
     * Holds null until a caller sets it, so an absent error and an empty error are different
     * states to anyone reading it.
     */
    public String getSync_error() {
        return sync_error;
    }

    public void setSync_error(String sync_error) {
        this.sync_error = sync_error;
    }

    private String sync_error;

    /**
     * The date is stored as unparsed text. Its format is whatever the caller supplies, and nothing
     * here checks it or converts it to a date type.
     */
    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    private String created_date;

    /**
     * The type is plain text with no fixed set of values checked here. Any string is stored as
     * given.
     */
    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    private String activity_type;


    /**
     * This getter starts the meeting group of accessors. Each getter and setter name copies its
     * field name exactly, including its underscores and capitals, so renaming a field means
     * renaming its accessors as well.
     */
    public String getMeeting_date() {
        return meeting_date;
    }

    public void setMeeting_date(String meeting_date) {
        this.meeting_date = meeting_date;
    }

    public String getMeeting_district() {
        return meeting_district;
    }

    public void setMeeting_district(String meeting_district) {
        this.meeting_district = meeting_district;
    }

    public String getMeeting_duration() {
        return meeting_duration;
    }

    public void setMeeting_duration(String meeting_duration) {
        this.meeting_duration = meeting_duration;
    }

    /**
     * The flag is held as a String, not a boolean. Any value the caller stores comes back
     * unchanged.
     */
    public String getIs_Internal() {
        return is_Internal;
    }

    public void setIs_Internal(String is_Internal) {
        this.is_Internal = is_Internal;
    }


    public String getMeeting_block() {
        return meeting_block;
    }

    public void setMeeting_block(String meeting_block) {
        this.meeting_block = meeting_block;
    }

    /**
     * The id is a primitive int, so an unset id reads back as 0. A stored id of 0 therefore looks
     * the same as one that was never set.
     */
    public int getMeeting_block_id() {
        return meeting_block_id;
    }

    public void setMeeting_block_id(int meeting_block_id) {
        this.meeting_block_id = meeting_block_id;
    }

    public String getMeeting_cluster() {
        return meeting_cluster;
    }

    public void setMeeting_cluster(String meeting_cluster) {
        this.meeting_cluster = meeting_cluster;
    }

    public int getMeeting_cluster_Id() {
        return meeting_cluster_Id;
    }

    public void setMeeting_cluster_Id(int meeting_cluster_Id) {
        this.meeting_cluster_Id = meeting_cluster_Id;
    }


    /**
     * The attendee count is text, not a number. A value such as "12" is stored without being
     * parsed, so no range or numeric check happens here, and a caller doing arithmetic must parse
     * it first.
     */
    public String getMeeting_number_of_attendees() {
        return meeting_number_of_attendees;
    }

    public void setMeeting_number_of_attendees(String meeting_number_of_attendees) {
        this.meeting_number_of_attendees = meeting_number_of_attendees;
    }

    public String getTraining_date() {
        return training_date;
    }

    public void setTraining_date(String training_date) {
        this.training_date = training_date;
    }

    /**
     * The capital D in training_District is carried into the accessor names. This differs from the
     * lower-case meeting_district and school_visit_district.
     */
    public String getTraining_District() {
        return training_District;
    }

    public void setTraining_District(String training_District) {
        this.training_District = training_District;
    }

    public String getTraining_block() {
        return training_block;
    }

    public void setTraining_block(String training_block) {
        this.training_block = training_block;
    }

    /**
     * Like every other id in this class, an unset value reads back as 0.
     */
    public int getTraining_block_id() {
        return training_block_id;
    }

    public void setTraining_block_id(int training_block_id) {
        this.training_block_id = training_block_id;
    }

    public String getTraining_type() {
        return training_type;
    }

    public void setTraining_type(String training_type) {
        this.training_type = training_type;
    }

    public String getTraining_duration() {
        return training_duration;
    }

    public void setTraining_duration(String training_duration) {
        this.training_duration = training_duration;
    }

    public String getTraining_subjects() {
        return training_subjects;
    }

    public void setTraining_subjects(String training_subjects) {
        this.training_subjects = training_subjects;
    }

    /**
     * Only one subject id is stored, alongside the subjects text. The class does not keep the text
     * and the id consistent with each other.
     */
    public int getTraining_subjects_id() {
        return training_subjects_id;
    }

    public void setTraining_subjects_id(int training_subjects_id) {
        this.training_subjects_id = training_subjects_id;
    }

    /**
     * Invitee and attendee counts are both text. Nothing stops the attendee count from exceeding
     * the invitee count.
     */
    public String getTraining_number_of_invitees() {
        return training_number_of_invitees;
    }

    public void setTraining_number_of_invitees(String training_number_of_invitees) {
        this.training_number_of_invitees = training_number_of_invitees;
    }

    public String getTraining_number_of_attendees() {
        return training_number_of_attendees;
    }

    public void setTraining_number_of_attendees(String training_number_of_attendees) {
        this.training_number_of_attendees = training_number_of_attendees;
    }

    /**
     * The no-visit group has only a date and a reason. Both are free text.
     */
    public String getNo_visit_date() {
        return no_visit_date;
    }

    public void setNo_visit_date(String no_visit_date) {
        this.no_visit_date = no_visit_date;
    }

    public String getNo_visit_reason() {
        return no_visit_reason;
    }

    public void setNo_visit_reason(String no_visit_reason) {
        this.no_visit_reason = no_visit_reason;
    }

    public String getSchool_visit_date() {
        return school_visit_date;
    }

    public void setSchool_visit_date(String school_visit_date) {
        this.school_visit_date = school_visit_date;
    }

    /**
     * The duration is kept as text, in whatever form the caller stores.
     */
    public String getSchool_visit_duration() {
        return school_visit_duration;
    }

    public void setSchool_visit_duration(String school_visit_duration) {
        this.school_visit_duration = school_visit_duration;
    }

    public String getSchool_visit_district() {
        return school_visit_district;
    }

    public void setSchool_visit_district(String school_visit_district) {
        this.school_visit_district = school_visit_district;
    }

    public String getSchool_visit_block() {
        return school_visit_block;
    }

    public void setSchool_visit_block(String school_visit_block) {
        this.school_visit_block = school_visit_block;
    }

    /**
     * The school-visit block id and cluster id follow the same rule as the other ids: both default
     * to 0 when unset.
     */
    public int getSchool_visit_block_id() {
        return school_visit_block_id;
    }

    public void setSchool_visit_block_id(int school_visit_block_id) {
        this.school_visit_block_id = school_visit_block_id;
    }

    public String getSchool_visit_cluster() {
        return school_visit_cluster;
    }

    public void setSchool_visit_cluster(String school_visit_cluster) {
        this.school_visit_cluster = school_visit_cluster;
    }

    public int getSchool_visit_cluster_id() {
        return school_visit_cluster_id;
    }

    public void setSchool_visit_cluster_id(int school_visit_cluster_id) {
        this.school_visit_cluster_id = school_visit_cluster_id;
    }

    public String getSchool_visit_name() {
        return school_visit_name;
    }

    public void setSchool_visit_name(String school_visit_name) {
        this.school_visit_name = school_visit_name;
    }

    /**
     * The code is stored as text rather than a number, so a value with leading zeros keeps them.
     */
    public String getSchool_visit_dise_code() {
        return school_visit_dise_code;
    }

    public void setSchool_visit_dise_code(String school_visit_dise_code) {
        this.school_visit_dise_code = school_visit_dise_code;
    }

    /**
     * The math and English fields from here down to the lesson-sequence pair come in matching
     * pairs. Each is a String with no meaning enforced by this class.
     */
    public String getTrained_teacher_math() {
        return trained_teacher_math;
    }

    public void setTrained_teacher_math(String trained_teacher_math) {
        this.trained_teacher_math = trained_teacher_math;
    }

    public String getTrained_teacher_english() {
        return trained_teacher_english;
    }

    public void setTrained_teacher_english(String trained_teacher_english) {
        this.trained_teacher_english = trained_teacher_english;
    }

    public String getTlm_math() {
        return tlm_math;
    }

    public void setTlm_math(String tlm_math) {
        this.tlm_math = tlm_math;
    }

    public String getTlm_english() {
        return tlm_english;
    }

    public void setTlm_english(String tlm_english) {
        this.tlm_english = tlm_english;
    }

    public String getProgress_report_math() {
        return progress_report_math;
    }

    public void setProgress_report_math(String progress_report_math) {
        this.progress_report_math = progress_report_math;
    }

    public String getProgress_report_english() {
        return progress_report_english;
    }

    public void setProgress_report_english(String progress_report_english) {
        this.progress_report_english = progress_report_english;
    }

    public String getLesson_sequence_math() {
        return lesson_sequence_math;
    }

    public void setLesson_sequence_math(String lesson_sequence_math) {
        this.lesson_sequence_math = lesson_sequence_math;
    }

    public String getLesson_sequence_english() {
        return lesson_sequence_english;
    }

    public void setLesson_sequence_english(String lesson_sequence_english) {
        this.lesson_sequence_english = lesson_sequence_english;
    }

    /**
     * The question and answer fields form two pairs. A question may be set without its answer, and
     * the answer then stays null.
     */
    public String getWhat_question() {
        return what_question;
    }

    public void setWhat_question(String what_question) {
        this.what_question = what_question;
    }

    public String getWhat_answer() {
        return what_answer;
    }

    public void setWhat_answer(String what_answer) {
        this.what_answer = what_answer;
    }

    public String getWhy_question() {
        return why_question;
    }

    public void setWhy_question(String why_question) {
        this.why_question = why_question;
    }

    public String getWhy_answer() {
        return why_answer;
    }

    public void setWhy_answer(String why_answer) {
        this.why_answer = why_answer;
    }

    /**
     * This getter starts the call group, which uses camelCase names instead of the underscore
     * style used by the other groups.
     */
    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getCallDistrict() {
        return callDistrict;
    }

    public void setCallDistrict(String callDistrict) {
        this.callDistrict = callDistrict;
    }

    public String getCallBlock() {
        return callBlock;
    }

    public void setCallBlock(String callBlock) {
        this.callBlock = callBlock;
    }

    public int getCallBlockId() {
        return callBlockId;
    }

    public void setCallBlockId(int callBlockId) {
        this.callBlockId = callBlockId;
    }

    public String getCallCluster() {
        return callCluster;
    }

    public void setCallCluster(String callCluster) {
        this.callCluster = callCluster;
    }

    public int getCallClusterId() {
        return callClusterId;
    }

    public void setCallClusterId(int callClusterId) {
        this.callClusterId = callClusterId;
    }

    public String getCallContactPerson() {
        return callContactPerson;
    }

    public void setCallContactPerson(String callContactPerson) {
        this.callContactPerson = callContactPerson;
    }

    /**
     * The contact person id is an int that defaults to 0, separate from the contact person name
     * text.
     */
    public int getCallContactPersonId() {
        return callContactPersonId;
    }

    public void setCallContactPersonId(int callContactPersonId) {
        this.callContactPersonId = callContactPersonId;
    }

    /**
     * This call-contact sync flag is stored apart from is_synched. The two can hold different
     * values for the same instance.
     */
    public String getCallContactIsSynced() {
        return callContactIsSynced;
    }

    public void setCallContactIsSynced(String callContactIsSynced) {
        this.callContactIsSynced = callContactIsSynced;
    }

    public String getCallContactCreatedTime() {
        return callContactCreatedTime;
    }

    public void setCallContactCreatedTime(String callContactCreatedTime) {
        this.callContactCreatedTime = callContactCreatedTime;
    }

    public String getCallContactUpdated() {
        return callContactUpdated;
    }

    public void setCallContactUpdated(String callContactUpdated) {
        this.callContactUpdated = callContactUpdated;
    }


    private String meeting_date;
    private String meeting_district;
    private String meeting_duration;
    private String is_Internal;
    private String meeting_block;
    private int meeting_block_id;
    private String meeting_cluster;
    private int meeting_cluster_Id;
    private String meeting_number_of_attendees;

    private String training_date;
    private String training_District;
    private String training_block;
    private int training_block_id;
    private String training_type;
    private String training_duration;
    private String training_subjects;

    /**
     * The state id and district id have no matching name fields in the class. Both default to 0.
     */
    public int getTrainingStateId() {
        return trainingStateId;
    }

    public void setTrainingStateId(int trainingStateId) {
        this.trainingStateId = trainingStateId;
    }


    public int getTrainingDistrictId() {
        return trainingDistrictId;
    }

    public void setTrainingDistrictId(int trainingDistrictId) {
        this.trainingDistrictId = trainingDistrictId;
    }

    /**
     * These two fields are declared in the middle of the training fields. They are the only fields
     * that toString leaves out.
     */
    private int trainingStateId;
    private int trainingDistrictId;

    private int training_subjects_id;
    private String training_number_of_invitees;
    private String training_number_of_attendees;


    /**
     * Both no-visit fields default to null.
     */
    private String no_visit_date;
    private String no_visit_reason;


    /**
     * The school-visit fields store location as both names and ids. Block and cluster each have a
     * String name and an int id, which are set independently.
     */
    private String school_visit_date;
    private String school_visit_duration;
    private String school_visit_district;
    private String school_visit_block;
    private int school_visit_block_id;
    private String school_visit_cluster;
    private int school_visit_cluster_id;
    private String school_visit_name;
    private String school_visit_dise_code;
    private String trained_teacher_math;
    private String trained_teacher_english;
    private String tlm_math;
    private String tlm_english;
    private String progress_report_math;
    private String progress_report_english;
    private String lesson_sequence_math;
    private String lesson_sequence_english;
    private String what_question;
    private String what_answer;
    private String why_question;
    private String why_answer;


    /**
     * The call fields mirror the location pattern: the district is a name only, while block,
     * cluster and contact each have a name and an id.
     */
    private String callDate;
    private String callDistrict;
    private String callBlock;
    private int callBlockId;
    private String callCluster;
    private int callClusterId;
    private String callContactPerson;
    private int callContactPersonId;
    /**
     * The created time and the updated value are text, with no format checked here.
     */
    private String callContactIsSynced;
    private String callContactCreatedTime;
    private String callContactUpdated;


    /**
     * String fields are wrapped in single quotes, while int fields and is_Internal are not. A null
     * String is printed as the text null. For example, with is_synched "0" and everything else
     * unset, the output begins ActivityModel{is_synched='0', created_date='null',
     * activity_type='null' and shows meeting_block_id=0. trainingStateId and trainingDistrictId
     * never appear in the output.
     */
    @Override
    public String toString() {
        return "ActivityModel{" +
                "is_synched='" + is_synched + '\'' +
                ", created_date='" + created_date + '\'' +
                ", activity_type='" + activity_type + '\'' +
                ", meeting_date='" + meeting_date + '\'' +
                ", meeting_district='" + meeting_district + '\'' +
                ", is_Internal=" + is_Internal +
                ", meeting_block='" + meeting_block + '\'' +
                ", meeting_block_id=" + meeting_block_id +
                ", meeting_cluster='" + meeting_cluster + '\'' +
                ", meeting_cluster_Id=" + meeting_cluster_Id +
                ", meeting_number_of_attendees='" + meeting_number_of_attendees + '\'' +
                ", training_date='" + training_date + '\'' +
                ", training_District='" + training_District + '\'' +
                ", training_block='" + training_block + '\'' +
                ", training_block_id=" + training_block_id +
                ", training_type='" + training_type + '\'' +
                ", training_duration='" + training_duration + '\'' +
                ", training_subjects='" + training_subjects + '\'' +
                ", training_subjects_id=" + training_subjects_id +
                ", training_number_of_invitees='" + training_number_of_invitees + '\'' +
                ", training_number_of_attendees='" + training_number_of_attendees + '\'' +
                ", no_visit_date='" + no_visit_date + '\'' +
                ", no_visit_reason='" + no_visit_reason + '\'' +
                ", school_visit_date='" + school_visit_date + '\'' +
                ", school_visit_duration='" + school_visit_duration + '\'' +
                ", school_visit_district='" + school_visit_district + '\'' +
                ", school_visit_block='" + school_visit_block + '\'' +
                ", school_visit_block_id=" + school_visit_block_id +
                ", school_visit_cluster='" + school_visit_cluster + '\'' +
                ", school_visit_cluster_id=" + school_visit_cluster_id +
                ", school_visit_name='" + school_visit_name + '\'' +
                ", school_visit_dise_code='" + school_visit_dise_code + '\'' +
                ", trained_teacher_math='" + trained_teacher_math + '\'' +
                ", trained_teacher_english='" + trained_teacher_english + '\'' +
                ", tlm_math='" + tlm_math + '\'' +
                ", tlm_english='" + tlm_english + '\'' +
                ", progress_report_math='" + progress_report_math + '\'' +
                ", progress_report_english='" + progress_report_english + '\'' +
                ", lesson_sequence_math='" + lesson_sequence_math + '\'' +
                ", lesson_sequence_english='" + lesson_sequence_english + '\'' +
                ", what_question='" + what_question + '\'' +
                ", what_answer='" + what_answer + '\'' +
                ", why_question='" + why_question + '\'' +
                ", why_answer='" + why_answer + '\'' +
                ", callDate='" + callDate + '\'' +
                ", callDistrict='" + callDistrict + '\'' +
                ", callBlock='" + callBlock + '\'' +
                ", callBlockId=" + callBlockId +
                ", callCluster='" + callCluster + '\'' +
                ", callClusterId=" + callClusterId +
                ", callContactPerson='" + callContactPerson + '\'' +
                ", callContactPersonId=" + callContactPersonId +
                ", callContactIsSynced='" + callContactIsSynced + '\'' +
                ", callContactCreatedTime='" + callContactCreatedTime + '\'' +
                ", callContactUpdated='" + callContactUpdated + '\'' +
                '}';
    }
}
