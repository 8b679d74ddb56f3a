/*
 * Runs one HTTP GET or POST off the main thread and hands either a result or an error code and
 * message to a ResultCallback on the main thread. Callers pass a URL and an optional body to
 * execute. onPreExecute shows the optional ProgressView; request encodes the body with DataCodec,
 * sends it, decodes the reply and parses it; onPostExecute closes the view and calls exactly one
 * callback method. A positive loadingTime adds a timer thread that cancels an unfinished task and
 * reports the error itself.
 */
package mobi.zendanix.integrate.http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import mobi.zendanix.integrate.ui.widget.ProgressView;
import mobi.zendanix.integrate.util.DataCodec;
import mobi.zendanix.integrate.util.LogUtil;
import mobi.zendanix.integrate.util.StringUtil;

public class RequestTask<T> extends AsyncTask<String, Integer, T> {
	public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;
    
    private int method;
    /**
     * Milliseconds before the timer gives up on the request; 0, the default, starts no timer.
     */
    private int loadingTime;
    private int readTimeout;
    private int connectTimeout;
    private Context context;
    private ResultCallback<T> callback;
    private ResponseParser<T> responseParser;
    private ProgressView progressView;

    /**
     * Written by request on the worker thread and read on the main thread in onPostExecute or in
     * the timeout callback.
     */
    private int errorCode;
    private String errorMessage;

	@Override
	protected T doInBackground(String... params) {
		return request(params);
	}

    /**
     * 默认使用POST方式请求。
     */
    public RequestTask(Context context, ResultCallback<T> callBack) {
        this(context, METHOD_POST, callBack);
    }

    public RequestTask(Context context, int method, ResultCallback<T> callBack) {
        this(context, method, null, null, callBack);
    }
    public RequestTask(Context context, ResponseParser<T> responseParser, ResultCallback<T> callBack) {
        this(context, METHOD_POST, null, responseParser, callBack);
    }
    public RequestTask(Context context, ProgressView progressView, ResponseParser<T> responseParser, ResultCallback<T> callBack) {
    	this(context, METHOD_POST, progressView, responseParser, callBack);
    }
    public RequestTask(Context context, int method, ResponseParser<T> responseParser, ResultCallback<T> callBack) {
    	this(context, method, null, responseParser, callBack);
    }
    public RequestTask(Context context, int method, ProgressView progressView,
                       ResponseParser<T> responseParser, ResultCallback<T> callBack) {
        this.context = context;
        this.method = method;
        this.progressView = progressView;
        this.responseParser = responseParser;
        this.callback = callBack;
    }

    @Override
    protected void onPreExecute() {
    	try {
    		if (progressView != null) {
    			progressView.show();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 执行请求；未设置解析器时直接返回解码后的字符串。
     */
    @SuppressWarnings("unchecked")
    protected T request(String... params) {
        T result = null;

        // With no URL at all, the callback later gets -1 and a parameter error message.
        if (params.length == 0) {
            errorCode = -1;
            errorMessage = "参数错误！";
            return result;
        }

        String strUrl;
        String strPost;
        String content = "";

        try {
            strUrl = params[0];

            // Only exactly two params supply a body; one param, or three or more, sends an empty
            // string.
            if (params.length == 2) {
                strPost = params[1];
            } else {
                strPost = "";
            }
            LogUtil.log("url = " + strUrl + "\npost = " + strPost);
            strPost = DataCodec.encode(strPost);

            try {
            	// The timer starts just before the network call, so encoding the body does not
            	// count against loadingTime.
            	startTimeoutWatcher(getLoadingTime());
            } catch (Exception e) {
            	e.printStackTrace();
            }

            // Any other method value skips the network and decodes the empty string.
            if (method == METHOD_GET) {
                content = HttpUtil.get(strUrl);
			}
            else if (method == METHOD_POST) {
            	// Connect and read timeouts stay 0 unless set before execute; the GET branch does
            	// not pass them.
            	content = HttpUtil.post(strUrl, strPost, "UTF-8", getConnectTimeout(), getReadTimeout());
			}

            LogUtil.log("content:" + content);

            content = DataCodec.decode(content);

            // An empty decoded reply leaves result null without setting errorCode, so onError then
            // gets whatever the fields hold, 0 and null on a fresh task.
            if (!StringUtil.isEmpty(content)) {
                if (responseParser != null) {
                    result = responseParser.parse(content);
                } else {
                    // Without a parser, T must be String; any other type fails with
                    // ClassCastException where the caller uses the value.
                    result = (T) content;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            errorCode = -1;
            errorMessage = "网络错误，网络不给力";
        } 

        return result;
    }

    /**
     * 超时后取消请求并通知回调。
     */
    private void startTimeoutWatcher(final int loadingTime) {
    	if (loadingTime > 0) {
    		// A dedicated thread with its own Looper runs the delayed check, so neither the main
    		// thread nor the worker thread waits for it; the Looper keeps running until the check
    		// quits it.
    		Thread requestTimeoutTask = new Thread() {
    			public void run() {
    				try {
    					Looper.prepare();
    					Handler handler = new Handler();
    					handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								try {
									// A task still running is cancelled and reported, while a
									// finished one only stops the timer; for example, loadingTime
									// 15000 logs 15s.
									if (RequestTask.this.getStatus() != Status.FINISHED) {
										RequestTask.this.cancel(true);
										notifyTimeout();
										LogUtil.log("-------------- request time out with "+loadingTime/1000+"s");
									}
				
									handler.removeCallbacks(this);
									Looper.myLooper().quit();
									LogUtil.log(loadingTime/1000+"s,request timer end");
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
						}, loadingTime);
    					Looper.loop();
    				} catch (Exception e) {
    					e.printStackTrace();
					}
    			}
    		};
    		requestTimeoutTask.start();
    	}
    }

    @Override
	protected void onPostExecute(T result) {

    	try {
    		if (progressView != null) {
    			progressView.close();
    		}
    		progressView = null;
    		context = null;
	    	// A null result means failure, so a parser that returns null also leads to onError.
	    	if (result != null) {
	            callback.onSuccess(result);
	        }
	        else {
	            callback.onError(errorCode, errorMessage);
	        }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}

	@Override
	protected void onCancelled() {
		try {
			super.onCancelled();
			LogUtil.log("onCancelled");
			if (progressView != null) {
	    		progressView.close();
	    	}
			progressView = null;
			context = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void notifyTimeout() {
    	
    	try {
			// onPostExecute clears context, so a timeout that fires after the task has finished
			// posts no callback.
			if (context != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
			        
					@Override
			        public void run() {
						if (progressView != null) {
			    			progressView.close();
			    		}
			        	if (callback != null) {
							callback.onError(errorCode, errorMessage);
			        	}
			        	progressView = null;
						context = null;
					}
				});
			}
			LogUtil.log("close Request");
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    public int getReadTimeout() {
		return readTimeout;
	}
	public void setReadTimeout(int readTime) {
		this.readTimeout = readTime;
	}
	public int getConnectTimeout() {
		return connectTimeout;
	}
	public void setConnectTimeout(int connectTime) {
		this.connectTimeout = connectTime;
	}
	public int getLoadingTime() {
		return loadingTime;
	}
	public void setLoadingTime(int loadingTime) {
		this.loadingTime = loadingTime;
	}
}
