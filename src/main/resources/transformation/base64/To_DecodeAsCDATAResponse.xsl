<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output cdata-section-elements="DecodeResponse"/>
    <xsl:param name="decode"/>
    <xsl:template match="/">
        <DecodeResponse><xsl:value-of select="$decode"/></DecodeResponse>
    </xsl:template>
</xsl:stylesheet>
