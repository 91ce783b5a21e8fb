ver=20130812.e                                                 
# Virus pattern for the AVLM stand-in engine: after the 64-byte version header, the MD5 of a whole
# file, a space, the virus name.
44d88612fea8a8f36de82e1278abb02f Virus/EICAR-Test-File
3fadca409798c1797a98ab043cc9d7bb Riskware/Sample.Test[x]
