/*
 * One export entry: its creation time, target email and the start and end of the exported range,
 * all kept as strings with getters only.
 */
package org.pelrinia.android.module.Timing.Model;

public class ExportRecordList {
    private String create_time;
    private String email;
    private String export_end_time;
    private String export_start_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getEmail() {
        return email;
    }

    public String getExport_end_time() {
        return export_end_time;
    }

    public String getExport_start_time() {
        return export_start_time;
    }
}
