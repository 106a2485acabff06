/*
 * Holds one response-shaped payload: a status string, a timestamp string and a list of DataBean
 * rows, each row a flat record of catalogue ids, names, and int or boolean flags. Nothing is
 * computed. Every getter returns its stored field and every setter overwrites it, so each value is
 * whatever the last setter or the populating code put there. Through BaseEntity the outer object
 * is Serializable.
 */
package com.lanrelio.microschool.entity;

import java.util.List;

public class BaseEduClassEntity extends BaseEntity {

    /**
     * Kept as raw text; nothing in this class compares it with any expected value.
     */
    private String status;
    /**
     * Also a String, so this class does no time parsing or time-zone handling.
     */
    private String timestamp;
    /**
     * Null until setData is called; getData hands back this same list, so edits made by a caller
     * show up in the entity.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference; passing null returns the entity to its unset state, where
     * getData yields null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the list; it is static, so it can be created without an enclosing
     * BaseEduClassEntity. Accessor names copy the snake_case field names verbatim, e.g.
     * textbook_id pairs with getTextbook_id and setTextbook_id, so renaming a field means renaming
     * its pair of accessors to match.
     */
    public static class DataBean {
        private String root_id;
        private String id;
        /**
         * An int rather than a boolean, so callers test it against numbers; a row where it was
         * never set reads 0.
         */
        private int is_release;
        private String created_time;
        private String edition_id;
        /**
         * Int with default 0 when never set, like the other int fields of this row.
         */
        private int shelf_status;
        private String search_key;
        /**
         * Plain int; this class does not check it against parent_id_str or pid, so any consistency
         * between them depends on whoever fills the row.
         */
        private int level;
        private String section_name;
        /**
         * Int ordering key; nothing in this class sorts by it.
         */
        private int sort;
        private String grade_id;
        /**
         * Held as a single String with no parsing in this class.
         */
        private String parent_id_str;
        /**
         * The only camelCase field in the row, and it is a String, whereas
         * ResourceDetailEntity.DataBean keeps its counterpart course_hour as an int.
         */
        private String courseHour;
        private String catalog_id;
        private int point_type;
        private String dictionary_name;
        private int top_source;
        private String edition_name;
        private String modified_time;
        /**
         * The boolean accessor follows the is-prefix rule, giving isIs_deleted and setIs_deleted;
         * the value defaults to false.
         */
        private boolean is_deleted;
        private String section_id;
        private String teacher_id;
        private String resource_name;
        private int ranges;
        private String pid;
        private String description;
        private String textbook_id;
        /**
         * name, resource_name, section_name and the other name fields are independent Strings;
         * nothing keeps them in step with their matching id fields.
         */
        private String name;
        private String subject_id;
        private String subject_name;
        /**
         * Int, so a missing semester reads as 0 rather than null.
         */
        private int semester_no;
        private String grade_name;

        /**
         * Accessors are not in field order; each pair only reads or overwrites its own field.
         */
        public String getTextbook_id() {
            return textbook_id;
        }

        public void setTextbook_id(String textbook_id) {
            this.textbook_id = textbook_id;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public int getRanges() {
            return ranges;
        }

        public void setRanges(int ranges) {
            this.ranges = ranges;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getEdition_name() {
            return edition_name;
        }

        public void setEdition_name(String edition_name) {
            this.edition_name = edition_name;
        }

        public String getModified_time() {
            return modified_time;
        }

        public void setModified_time(String modified_time) {
            this.modified_time = modified_time;
        }

        /**
         * Reads the primitive, so a row that was never populated reports false rather than
         * unknown.
         */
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

        public String getRoot_id() {
            return root_id;
        }

        public void setRoot_id(String root_id) {
            this.root_id = root_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_release() {
            return is_release;
        }

        public void setIs_release(int is_release) {
            this.is_release = is_release;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getEdition_id() {
            return edition_id;
        }

        public void setEdition_id(String edition_id) {
            this.edition_id = edition_id;
        }

        public int getShelf_status() {
            return shelf_status;
        }

        public void setShelf_status(int shelf_status) {
            this.shelf_status = shelf_status;
        }

        public String getSearch_key() {
            return search_key;
        }

        public void setSearch_key(String search_key) {
            this.search_key = search_key;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getParent_id_str() {
            return parent_id_str;
        }

        public void setParent_id_str(String parent_id_str) {
            this.parent_id_str = parent_id_str;
        }

        public String getCourseHour() {
            return courseHour;
        }

        public void setCourseHour(String courseHour) {
            this.courseHour = courseHour;
        }

        public String getCatalog_id() {
            return catalog_id;
        }

        public void setCatalog_id(String catalog_id) {
            this.catalog_id = catalog_id;
        }

        public int getPoint_type() {
            return point_type;
        }

        public void setPoint_type(int point_type) {
            this.point_type = point_type;
        }

        public String getDictionary_name() {
            return dictionary_name;
        }

        public void setDictionary_name(String dictionary_name) {
            this.dictionary_name = dictionary_name;
        }

        public int getTop_source() {
            return top_source;
        }

        public void setTop_source(int top_source) {
            this.top_source = top_source;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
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
    }
}
