-- Seed data, run on every start: each row is inserted only when it is missing.
INSERT INTO SITE_CONFIG(ID, LANGUAGE) SELECT 'default', 'en' FROM DUAL
    WHERE NOT EXISTS (SELECT 1 FROM SITE_CONFIG);

INSERT INTO ROLE(NAME) SELECT R.NAME FROM (VALUES ('SUPER_ADMIN'), ('ADMIN'), ('ASSURANCE'), ('PAYANT')) R(NAME)
    WHERE NOT EXISTS (SELECT 1 FROM ROLE WHERE ROLE.NAME = R.NAME);

INSERT INTO CITY(NAME) SELECT C.NAME FROM (VALUES ('Casablanca'), ('Rabat'), ('Marrakech'), ('Fes'), ('Tanger')) C(NAME)
    WHERE NOT EXISTS (SELECT 1 FROM CITY WHERE CITY.NAME = C.NAME);

-- the administrator signs in as "administrator" with the password "admin@2026" (stored hashed)
INSERT INTO USERS(USER_NAME, PASSWORD, FIRST_NAME, LAST_NAME, EMAIL, ENABLED, ROLE_ID)
    SELECT 'administrator', '$2a$10$rKplxq5SlBUQo.6uwYFvIeGqwxDfi7cCJ9YW1Gtuyz3fi.c8E7naO', 'Site', 'Administrator',
        'administrator@dalrara.local', TRUE, ID FROM ROLE WHERE NAME = 'SUPER_ADMIN'
        AND NOT EXISTS (SELECT 1 FROM USERS WHERE USER_NAME = 'administrator');
