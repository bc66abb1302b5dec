<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:param name="decode"/>
    <xsl:template match="/">
        <DecodeResponse><xsl:copy-of select="$decode"/></DecodeResponse>
    </xsl:template>
</xsl:stylesheet>
