/*
 * Holds one homework entry of a crowd: two ids, a name, a list of image strings, two text fields,
 * int start and end times, an int status and four Object-typed fields, all reached through plain
 * accessors. Nothing checks that start_time comes before end_time or limits status to any set of
 * values.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

/**
 * 作业数据
 */

public class HomeWorkList {

    private int crowd_work_id;
    private int crowd_id;
    private String name;
    /**
     * getWork_img returns this list itself, so edits made through it change the bean; it is null
     * until set.
     */
    private List<String> work_img;
    /**
     * work_text and work_content are separate fields, and neither is filled from the other.
     */
    private String work_text;
    private String work_content;
    private int start_time;
    private int end_time;
    private int status;
    /**
     * content, grade, grade_img and comment are typed Object, so they accept any value; readers
     * must test the runtime type before casting, or a ClassCastException follows.
     */
    private Object content;
    private Object grade;
    private Object grade_img;
    private Object comment;

    public int getCrowd_work_id() {
        return crowd_work_id;
    }

    public void setCrowd_work_id(int crowd_work_id) {
        this.crowd_work_id = crowd_work_id;
    }

    public int getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(int crowd_id) {
        this.crowd_id = crowd_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getWork_img() {
        return work_img;
    }

    public void setWork_img(List<String> work_img) {
        this.work_img = work_img;
    }

    public String getWork_text() {
        return work_text;
    }

    public void setWork_text(String work_text) {
        this.work_text = work_text;
    }

    public String getWork_content() {
        return work_content;
    }

    public void setWork_content(String work_content) {
        this.work_content = work_content;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getGrade() {
        return grade;
    }

    public void setGrade(Object grade) {
        this.grade = grade;
    }

    public Object getGrade_img() {
        return grade_img;
    }

    public void setGrade_img(Object grade_img) {
        this.grade_img = grade_img;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }
}
