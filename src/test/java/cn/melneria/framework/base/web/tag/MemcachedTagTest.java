/*
 * Drives MemcachedTag by hand through Spring's servlet mocks against the memcached client bean
 * "mcc". A miss buffers the body, writes it through and stores it under the MD5 of the key. A hit
 * writes the stored text and skips the body. With no key, the full request URL is hashed instead.
 * Refresh forces a rewrite, and cacheId "7" collects each stored hash in the entry cacheId_7.
 */
package cn.melneria.framework.base.web.tag;

import static org.junit.Assert.assertEquals;

import cn.melneria.framework.base.util.EncryptionUtils;
import cn.melneria.framework.base.util.SpringCtxUtils;

import com.danga.MemCached.MemCachedClient;

import javax.servlet.jsp.tagext.BodyTagSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class MemcachedTagTest {
    /**
     * Nanosecond stamp prefixed to keys, so entries left in the shared cache by earlier runs
     * cannot cause false hits.
     */
    private static final String RUN = Long.toString(System.nanoTime());
    private static MemCachedClient mcc;

    @BeforeClass
    public static void startContext() {
        // Loading the context is what fills SpringCtxUtils' static holder, so the context object
        // itself is not kept.
        new FileSystemXmlApplicationContext("src/main/webapp/WEB-INF/applicationContext.xml");
        mcc = SpringCtxUtils.getBean("mcc", MemCachedClient.class);
    }

    /** Runs the tag once as a container would; MockBodyContent also writes the body through. */
    private static String render(MemcachedTag tag, MockHttpServletRequest request, String body) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        tag.setPageContext(new MockPageContext(new MockServletContext(), request, response));
        // A body is supplied only when the tag asks for buffering; on a hit it returns something
        // else and the body is never written.
        if (tag.doStartTag() == BodyTagSupport.EVAL_BODY_BUFFERED) {
            tag.setBodyContent(new MockBodyContent(body, response));
            tag.doAfterBody();
        }
        tag.doFinally();
        return response.getContentAsString();
    }

    private static String render(String key, String refresh, String body) throws Exception {
        MemcachedTag tag = new MemcachedTag();
        tag.setKey(key);
        tag.setRefresh(refresh);
        return render(tag, new MockHttpServletRequest(), body);
    }

    @Test
    public void missStoresBodyAndHitWritesItSkippingTheBody() throws Exception {
        String key = RUN + "page";
        render(key, null, "<p>first</p>");
        assertEquals("<p>first</p>", mcc.get(EncryptionUtils.md5(key)));
        // The second render is a hit, so it outputs the first body and never writes
        // "<p>second</p>".
        assertEquals("<p>first</p>", render(key, null, "<p>second</p>"));
    }

    @Test
    public void keyRefreshAndCacheIdBranches() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/index.jsp");
        request.setQueryString("run=" + RUN);
        render(new MemcachedTag(), request, "by url");
        // The query string is part of the hashed URL, and RUN inside it keeps the key unique per
        // run.
        assertEquals("by url", mcc.get(EncryptionUtils.md5("http://localhost/index.jsp?run=" + RUN)));

        String key = RUN + "refresh";
        render(key, null, "old");
        render(key, "true", "new");
        assertEquals("new", mcc.get(EncryptionUtils.md5(key)));

        String idKey = "cacheId_7";
        // This index key has no RUN prefix, so it is cleared first to start empty.
        mcc.delete(idKey);
        MemcachedTag tag = new MemcachedTag();
        tag.setCacheId("7");
        tag.setRefresh("true");
        for (String name : new String[] { "a", "b", "a" }) {
            tag.setKey(RUN + name);
            render(tag, new MockHttpServletRequest(), "x");
        }
        // Rendering "a" twice records its hash only once, in a comma-separated list.
        String saved = EncryptionUtils.md5(RUN + "a") + "," + EncryptionUtils.md5(RUN + "b");
        assertEquals(saved, mcc.get(idKey));
        tag.setCacheId("abc");
        tag.setKey(RUN + "c");
        render(tag, new MockHttpServletRequest(), "x");
        // Switching to cacheId "abc" must leave the cacheId_7 index untouched.
        assertEquals(saved, mcc.get(idKey));
    }
}
