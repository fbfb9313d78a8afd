<%@ taglib prefix="mc" uri="/WEB-INF/memcached.tld" %>
<mc:cache time="60" cacheId="${param.cacheId}" refresh="${param.refresh}">
<p>Rendered at <%= new java.util.Date() %></p>
</mc:cache>
