<?xml version="1.0" encoding="UTF-8"?>
<!--
  G-SiGML to HamNoSys SiGML: each hamgestural_sign becomes an hns_sign holding one
  hamnosys_manual, with one or more empty ham... elements for each child of its sign_manual.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:output method="xml" indent="yes"/>

  <xsl:template match="sigml">
    <sigml>
      <xsl:apply-templates select="hamgestural_sign"/>
    </sigml>
  </xsl:template>

  <xsl:template match="hamgestural_sign">
    <hns_sign gloss="{@gloss}">
      <hamnosys_manual>
        <xsl:apply-templates select="sign_manual/*"/>
      </hamnosys_manual>
    </hns_sign>
  </xsl:template>

  <!-- The attributes in this order; others, such as thumbenclosed, give nothing. -->
  <xsl:template match="handconfig">
    <xsl:apply-templates select="@handshape"/>
    <xsl:apply-templates select="@thumbpos"/>
    <xsl:apply-templates select="@extfidir"/>
    <xsl:apply-templates select="@palmor"/>
  </xsl:template>

  <xsl:template match="@handshape">
    <xsl:element name="ham{.}"/>
  </xsl:template>

  <xsl:template match="@handshape[. = 'flat']">
    <hamflathand/>
  </xsl:template>

  <xsl:template match="@thumbpos">
    <xsl:element name="hamthumb{.}mod"/>
  </xsl:template>

  <xsl:template match="@extfidir">
    <xsl:element name="hamextfinger{.}"/>
  </xsl:template>

  <xsl:template match="@palmor">
    <xsl:element name="hampalm{.}"/>
  </xsl:template>

  <xsl:template match="location_bodyarm">
    <xsl:element name="ham{@location}"/>
  </xsl:template>

  <xsl:template match="directedmotion">
    <xsl:element name="hammove{@direction}"/>
  </xsl:template>

</xsl:stylesheet>
