<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:param name="responseId"/>
    <xsl:template match="/">
        <ActivateCertResponse>
            <responseId><xsl:value-of select="$responseId"/></responseId>
            <error>Timed out waiting for the answer to <xsl:value-of select="name(/*)"/></error>
        </ActivateCertResponse>
    </xsl:template>
</xsl:stylesheet>
