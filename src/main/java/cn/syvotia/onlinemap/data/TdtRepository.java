/*
 * Repository over the shared TdtAPIService. The map lookups pass their arguments straight to the
 * service and return its Observables unchanged, with no scheduler set, so callers choose the
 * threads. downloadFile adds disk output: it fetches the raw body on the io scheduler and
 * saveFile2Path streams it to the given path. The resulting File, or an error, then goes to the
 * subscriber.
 */
package cn.syvotia.onlinemap.data;

import android.util.Log;

import cn.syvotia.onlinemap.map.data.MapDistrict;
import cn.syvotia.onlinemap.map.data.MapProducts;
import cn.syvotia.onlinemap.map.data.MapType;
import cn.syvotia.onlinemap.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

public class TdtRepository {
    /**
     * pageNo, district, year and type become the pageNum, coverageArea, releaseTime and
     * serviceType query parameters, and a null filter is dropped from the request.
     */
    public Observable<CommonListRs<MapProducts>> getMapProducts(int pageNo, int pageSize, String district, String year, String type, String keyword) {
        return TdtDataSource.getInstance().getService().getMapProducts(pageNo, pageSize, district, year, type, keyword);
    }


    public Observable<CommonRs<List<MapDistrict>, Integer>> getMapDistricts() {
        return TdtDataSource.getInstance().getService().getMapDistricts();
    }

    public Observable<CommonRs<Integer, List<MapType>>> getMapTypes() {
        return TdtDataSource.getInstance().getService().getMapTypes();
    }

    public Observable<CommonRs<List<String>, Integer>> getMapYears() {
        return TdtDataSource.getInstance().getService().getMapYears();
    }

    /**
     * 下载文件
     *
     * @param url  URL地址
     * @param path 存储地址
     */
    public Observable<File> downloadFile(String url, String path) {
        Log.i("TAG", "downloadFile: " + path);
        // subscribeOn moves both the request and the file writing inside flatMap onto the io
        // scheduler. No observeOn is applied, so results arrive on an io thread unless the caller
        // switches.
        return TdtDataSource.getInstance().getService().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .flatMap(body -> {//成功获取到服务端数据
                    File newFile = null;
                    if (body != null) {
                        // contentLength is -1 when the server sends no length, so a successful
                        // download may log -1.
                        Log.i("TAG", (body.contentType() != null ? body.contentType().type() : null) + "---下载文件成功: " + body.contentLength());
                        //调用  saveFile2Path  将服务器返回的数据存储到本地
                        newFile = saveFile2Path(body, path);
                    }
                    return Observable.just(newFile);
                });
    }

    /**
     * 保存到本地; a failure is thrown to the subscriber and a part-written file removed
     */
    private File saveFile2Path(ResponseBody body, String newPath) throws IOException {
        Log.i("TAG", "保存文件-->" + newPath);
        try {
            if (body.byteStream() == null) {
                return null;
            }
            // Copies in 1 KB chunks, so a 2,500-byte body takes reads of 1024, 1024 and 452 bytes
            // before read returns -1.
            byte[] buffer = new byte[1024];
            int len;
            InputStream inputStream = body.byteStream();

            // If the file cannot be created, an IOException is raised and the catch below handles
            // it like any other, deleting whatever is at the path before rethrowing.
            if (!FileUtils.createFileByDeleteOldFile(newPath)) {
                Log.i("TAG", "创建文件失败");
                throw new IOException("创建文件失败: " + newPath);
            }
            File newFile = FileUtils.getFileByPath(newPath);
            // try-with-resources closes both streams even on failure, and closing the
            // BufferedInputStream also closes the body's stream beneath it.
            try (FileOutputStream outputStream = new FileOutputStream(newFile);
                 BufferedInputStream bis = new BufferedInputStream(inputStream)) {
                while ((len = bis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                    // Flushing after every chunk pushes each write straight through to the file
                    // rather than holding it in the stream.
                    outputStream.flush();
                }
            }
            return newFile;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("TAG", "saveFile2Path: ", e);
            // Covers creation, read and write failures alike. Rethrowing from inside the flatMap
            // lambda ends the Observable with onError.
            FileUtils.getFileByPath(newPath).delete();
            throw e;
        }
    }

}
