/*
 * Callbacks from UploadErrorManager after one upload, carrying the request code and the raw server
 * reply.
 */
package com.example.xender.errorinfo;

public interface UploadErrorResult {
	public void UploadResult(int currentRequest, final String result);
	/**!
	 *	@brief 若上传错误信息失败，则通过此方法回调结果
	 */
	public void UploadResultFailed(int currentRequest, String result);
}
