/*
 * Holds the detail payload for one resource: status and timestamp strings around a single
 * DataBean, which carries the resource's ids, names, sizes, flags and URLs plus two lists of
 * attachment records, beforeResource and afterResource. All members are plain storage with
 * pass-through accessors; nothing validates, converts or links fields. The two attachment classes
 * share the same ten fields and differ only in the declared type of dataSuffix, which is Object in
 * BeforeResourceBean and String in AfterResourceBean.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

public class ResourceDetailEntity extends BaseEntity {

    /**
     * Raw status text that this class does not interpret.
     */
    private String status;
    /**
     * A single DataBean rather than a list as in BaseEduClassEntity; it is null until setData
     * runs, so callers must check getData() before reaching its fields.
     */
    private DataBean data;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String timestamp;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Flat record for one resource. Three of its fields, modified_time, is_deleted and playback,
     * are declared further down between the accessors; Java treats them the same as the fields
     * listed here, so moving them changes nothing at runtime.
     */
    public static class DataBean {

        /**
         * Stored as given; this class does no URL checking or building.
         */
        private String request_url;
        /**
         * A double, so fractional sizes survive; nothing here fixes the unit.
         */
        private double upload_file_size;
        /**
         * An int here, while BaseEduClassEntity.DataBean stores courseHour as a String, so copying
         * between the two needs a conversion.
         */
        private int course_hour;
        /**
         * Primitive boolean read through isIs_collection; a record where it was never set reads
         * false.
         */
        private boolean is_collection;
        /**
         * Opaque String; this class does not parse any structure inside it.
         */
        private String extend_information;
        private String resource_key;
        /**
         * teacherName and schoolName are, besides beforeResource and afterResource, the only
         * camelCase fields of this bean.
         */
        private String teacherName;
        /**
         * source and source_id are separate Strings; nothing here keeps them consistent.
         */
        private String source;
        private String point_id;
        private String section_name;
        private String source_id;
        private String release_time;
        /**
         * Stored as text only; nothing here loads the image or validates the address.
         */
        private String picture_url;
        private String education_type_id;
        private String resource_name;
        /**
         * Int flag with default 0; this class gives its values no meaning.
         */
        private int resource_release;
        /**
         * section_id, grade_id, edition_id and subject_id are String ids, each paired with a name
         * String that is stored independently.
         */
        private String section_id;
        private String grade_id;
        private String schoolName;
        private String grade_name;
        private String edition_id;
        private String subject_name;
        private String subject_id;
        /**
         * A double, so a value like 2.5 keeps its fraction; equality tests on doubles can miss
         * because of rounding.
         */
        private double version;
        /**
         * The duration is kept as a String, so any arithmetic on it needs parsing first.
         */
        private String resource_duration;
        /**
         * An int, reading 0 when never set.
         */
        private int semester_no;
        private String created_time;
        private String edition_name;
        private String id;
        /**
         * A String, not a number, so sorting by it compares text: "10" sorts before "9".
         */
        private String view_count;
        private String upload_file_name;
        /**
         * Null until set; getBeforeResource returns this same list object, so edits made through
         * it change the bean.
         */
        private List<BeforeResourceBean> beforeResource;
        /**
         * Follows the same sharing rule as beforeResource, holding AfterResourceBean elements.
         */
        private List<AfterResourceBean> afterResource;

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public String getUpload_file_name() {
            return upload_file_name;
        }

        public void setUpload_file_name(String upload_file_name) {
            this.upload_file_name = upload_file_name;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getEdition_name() {
            return edition_name;
        }

        public void setEdition_name(String edition_name) {
            this.edition_name = edition_name;
        }

        public boolean isIs_collection() {
            return is_collection;
        }

        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }

        public int getCourse_hour() {
            return course_hour;
        }

        public void setCourse_hour(int course_hour) {
            this.course_hour = course_hour;
        }

        public String getExtend_information() {
            return extend_information;
        }

        public void setExtend_information(String extend_information) {
            this.extend_information = extend_information;
        }

        public String getModified_time() {
            return modified_time;
        }

        public void setModified_time(String modified_time) {
            this.modified_time = modified_time;
        }

        public boolean isIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(boolean is_deleted) {
            this.is_deleted = is_deleted;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getEducation_type_id() {
            return education_type_id;
        }

        public void setEducation_type_id(String education_type_id) {
            this.education_type_id = education_type_id;
        }

        /**
         * Returns playback, one of the fields declared just below rather than with the rest.
         */
        public String getPlayback() {
            return playback;
        }

        public void setPlayback(String playback) {
            this.playback = playback;
        }

        /**
         * Declared after several accessors that already use them; a field's position in a Java
         * class does not affect when it exists or its default value (null or false).
         */
        private String modified_time;
        private boolean is_deleted;
        private String playback;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResource_duration() {
            return resource_duration;
        }

        public void setResource_duration(String resource_duration) {
            this.resource_duration = resource_duration;
        }

        /**
         * Returns the stored double unchanged; formatting it for display happens outside this
         * class.
         */
        public double getUpload_file_size() {
            return upload_file_size;
        }

        public void setUpload_file_size(double upload_file_size) {
            this.upload_file_size = upload_file_size;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public int getResource_release() {
            return resource_release;
        }

        public void setResource_release(int resource_release) {
            this.resource_release = resource_release;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getPoint_id() {
            return point_id;
        }

        public void setPoint_id(String point_id) {
            this.point_id = point_id;
        }

        public String getEdition_id() {
            return edition_id;
        }

        public void setEdition_id(String edition_id) {
            this.edition_id = edition_id;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getRequest_url() {
            return request_url;
        }

        public void setRequest_url(String request_url) {
            this.request_url = request_url;
        }

        public double getVersion() {
            return version;
        }

        public void setVersion(double version) {
            this.version = version;
        }

        public String getResource_key() {
            return resource_key;
        }

        public void setResource_key(String resource_key) {
            this.resource_key = resource_key;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public int getSemester_no() {
            return semester_no;
        }

        public void setSemester_no(int semester_no) {
            this.semester_no = semester_no;
        }

        public String getResource_name() {
            return resource_name;
        }

        public void setResource_name(String resource_name) {
            this.resource_name = resource_name;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        /**
         * The after-list accessors come before the before-list ones, the opposite of field order;
         * each returns the live list, not a copy.
         */
        public List<AfterResourceBean> getAfterResource() {
            return afterResource;
        }

        public void setAfterResource(List<AfterResourceBean> afterResource) {
            this.afterResource = afterResource;
        }

        public List<BeforeResourceBean> getBeforeResource() {
            return beforeResource;
        }

        public void setBeforeResource(List<BeforeResourceBean> beforeResource) {
            this.beforeResource = beforeResource;
        }

        /**
         * 资源拓展类
         */
        public static class BeforeResourceBean {

            /**
             * First field of the before-attachment record, which has the same ten fields as
             * AfterResourceBean except dataSuffix, typed Object here.
             */
            private String name;
            /**
             * Declared as Object, so a caller reading it must check or cast the runtime type;
             * AfterResourceBean types the same field as String.
             */
            private Object dataSuffix;
            /**
             * gmtModified, gmtCreate and systemId are also Object, holding whatever value the
             * populating code stores, possibly null.
             */
            private Object gmtModified;
            private String resourceId;
            private Object gmtCreate;
            private String id;
            /**
             * A double size with default 0.0; no unit is fixed here.
             */
            private double size;
            private Object systemId;
            private String dataUrl;
            /**
             * Int kind code that reads 0 when unset; this class assigns no meaning to its values.
             */
            private int type;

            public Object getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(Object gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public Object getGmtModified() {
                return gmtModified;
            }

            public void setGmtModified(Object gmtModified) {
                this.gmtModified = gmtModified;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getSystemId() {
                return systemId;
            }

            public void setSystemId(Object systemId) {
                this.systemId = systemId;
            }

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDataUrl() {
                return dataUrl;
            }

            public void setDataUrl(String dataUrl) {
                this.dataUrl = dataUrl;
            }

            /**
             * Returns the untyped suffix; casting it to String fails with ClassCastException if a
             * non-String value was stored.
             */
            public Object getDataSuffix() {
                return dataSuffix;
            }

            public void setDataSuffix(Object dataSuffix) {
                this.dataSuffix = dataSuffix;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getSize() {
                return size;
            }

            public void setSize(double size) {
                this.size = size;
            }
        }

        /**
         * 资源拓展类
         */
        public static class AfterResourceBean {

            /**
             * Mirrors BeforeResourceBean with the same field names and accessors, but the two
             * share no common type, so code handling both must treat them separately.
             */
            private String name;
            /**
             * The one field typed differently from BeforeResourceBean: a String, readable without
             * a cast.
             */
            private String dataSuffix;
            private Object gmtModified;
            private String resourceId;
            private Object gmtCreate;
            private String id;
            private double size;
            private Object systemId;
            /**
             * Plain String; nothing here checks that it is a usable address.
             */
            private String dataUrl;
            private int type;

            public Object getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(Object gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public Object getGmtModified() {
                return gmtModified;
            }

            public void setGmtModified(Object gmtModified) {
                this.gmtModified = gmtModified;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getSystemId() {
                return systemId;
            }

            public void setSystemId(Object systemId) {
                this.systemId = systemId;
            }

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDataUrl() {
                return dataUrl;
            }

            public void setDataUrl(String dataUrl) {
                this.dataUrl = dataUrl;
            }

            /**
             * Returns a String directly, unlike BeforeResourceBean.getDataSuffix, which returns
             * Object.
             */
            public String getDataSuffix() {
                return dataSuffix;
            }

            public void setDataSuffix(String dataSuffix) {
                this.dataSuffix = dataSuffix;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the primitive double, so a missing size reads 0.0 rather than null.
             */
            public double getSize() {
                return size;
            }

            public void setSize(double size) {
                this.size = size;
            }
        }
    }
}
