<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output cdata-section-elements="EncodeResponse"/>
    <xsl:param name="encode"/>
    <xsl:template match="/">
        <EncodeResponse><xsl:value-of select="$encode"/></EncodeResponse>
    </xsl:template>
</xsl:stylesheet>
