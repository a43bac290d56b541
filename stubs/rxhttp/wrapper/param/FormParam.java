// Stand-in for RxHttp 1.x (rxhttp.wrapper): the form fields and files of one POST; builds the OkHttp request body.
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FormParam implements Param {

    private final String url;
    private final List<String[]> fields = new ArrayList<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    FormParam(String url) {
        this.url = url;
    }

    /** A separate copy, so that assembling one request never changes the builder it came from. */
    FormParam copy() {
        FormParam copy = new FormParam(url);
        copy.fields.addAll(fields);
        copy.fileKeys.addAll(fileKeys);
        copy.files.addAll(files);
        return copy;
    }

    String getUrl() {
        return url;
    }

    /** A null value is sent as an empty field. */
    @Override
    public FormParam add(String key, Object value) {
        fields.add(new String[]{key, value == null ? "" : String.valueOf(value)});
        return this;
    }

    FormParam addFile(String key, File file) {
        fileKeys.add(key);
        files.add(file);
        return this;
    }

    /** Url-encoded form without files, multipart/form-data with one part per file otherwise. */
    Request buildRequest(HttpUrl httpUrl) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : fields) {
                form.add(field[0], field[1]);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] field : fields) {
                multipart.addFormDataPart(field[0], field[1]);
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(mediaType, file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] field : fields) {
            if (sb.length() > 0) sb.append('&');
            sb.append(field[0]).append('=').append(field[1]);
        }
        for (int i = 0; i < files.size(); i++) {
            if (sb.length() > 0) sb.append('&');
            sb.append(fileKeys.get(i)).append("=<file ").append(files.get(i).getPath()).append('>');
        }
        return sb.toString();
    }
}
