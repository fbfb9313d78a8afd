/*
 * Caches a JSP tag's rendered body in memcached, keyed by the MD5 of an explicit key or of the
 * request URL plus query string. doStartTag writes a cached hit and skips the body. On a miss or a
 * refresh, doAfterBody stores the buffered body with an expiry and can record its key under a
 * cacheId group. doFinally clears per-use state.
 */
package cn.melneria.framework.base.web.tag;

import cn.melneria.framework.base.util.EncryptionUtils;
import cn.melneria.framework.base.util.SpringCtxUtils;

import com.danga.MemCached.MemCachedClient;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TryCatchFinally;

public class MemcachedTag extends BodyTagSupport implements TryCatchFinally {

    /**
     * Multiplied by 1000 to build the expiry Date, so 600 gives new Date(600000).
     */
    long time = 600L;
    String key;
    String content;
    boolean refresh = false;
    /**
     * Zero means no group is recorded. An unparsable value also falls back to 0.
     */
    int cacheId = 0;


    public void setTime(long time) {
        this.time = time;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRefresh(String refresh) {
        // Only the exact lowercase "true" enables refresh.
        this.refresh = "true".equals(refresh);
    }

    public void setCacheId(String cacheId) {
        try {
            this.cacheId = Integer.parseInt(cacheId);
        } catch (Exception e) {
            this.cacheId = 0;
        }
    }

    private String getKey() {
        if (key != null) {
            return key;
        }
        // Without an explicit key, the request URL is used. A request with no query string yields
        // a key ending in "?null".
        return makeKey(pageContext.getRequest());
    }

    private String getMd5Key() {
        return EncryptionUtils.md5(getKey());
    }

    private String makeKey(ServletRequest servletRequest) {
        if (null == servletRequest) {
            throw new RuntimeException("ServletRequest cannot be null");
        } else {
            HttpServletRequest request = (HttpServletRequest) servletRequest;
            return request.getRequestURL() + "?" + request.getQueryString();
        }
    }

    public int doStartTag() throws JspException {
        // Refresh bypasses the lookup and always renders the body and re-stores it.
        if (refresh) {
            return BodyTagSupport.EVAL_BODY_BUFFERED;
        }
        content = (String) SpringCtxUtils.getBean("mcc",MemCachedClient.class).get(getMd5Key());
        if (content != null) {
            try {
                pageContext.getOut().write(content);
                return BodyTagSupport.SKIP_BODY;
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        } else {
            return BodyTagSupport.EVAL_BODY_BUFFERED;
        }
    }

    /**
     * Records md5Key, once, in the comma-separated keys kept under "cacheId_" + cacheId.
     */
    private void saveKey(String md5Key) {
        MemCachedClient mcc = SpringCtxUtils.getBean("mcc", MemCachedClient.class);
        String idKey = "cacheId_" + cacheId;
        String keys = (String) mcc.get(idKey);
        if (keys == null) {
            mcc.set(idKey, md5Key);
        } else if (!Arrays.asList(keys.split(",")).contains(md5Key)) {
            mcc.set(idKey, keys + "," + md5Key);
        }
    }

    public int doAfterBody() throws JspException {
        try {
            content = bodyContent.getString();
            String md5Key = getMd5Key();
            SpringCtxUtils.getBean("mcc",MemCachedClient.class).set(md5Key, content, new Date(time * 1000));
            if (cacheId > 0) {
                saveKey(md5Key);
            }
            // The buffer is cleared and rewritten with the same text, then flushed to the
            // enclosing writer so the page still shows the body.
            bodyContent.clearBody();
            bodyContent.write(content);
            bodyContent.writeOut(bodyContent.getEnclosingWriter());
            // SKIP_BODY makes the body evaluate only once.
            return BodyTagSupport.SKIP_BODY;
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void doCatch(Throwable ex) throws Throwable {
        // Rethrowing lets the error propagate while doFinally still runs.
        throw ex;
    }

    @Override
    public void doFinally() {
        // Clearing these stops a reused handler from carrying an old key or content into its next
        // use.
        key = null;
        content = null;
    }
}
